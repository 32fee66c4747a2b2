package com.garberen.android.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a pet registration; dates are ISO local dates, photoPath holds the pet photo and
 * photo the signature, both Base64.
 */
data class PetRegistration(
    @SerializedName("pet_uuid") val petUuid: String,
    @SerializedName("name") val name: String,
    @SerializedName("birthday") val birthday: String,
    @SerializedName("color") val color: String,
    @SerializedName("weight") val weight: String,
    @SerializedName("type") val type: String,
    @SerializedName("other_type") val otherType: String,
    @SerializedName("breed") val breed: String,
    @SerializedName("license_number") val licenseNumber: String,
    @SerializedName("license_city") val licenseCity: String,
    @SerializedName("last_rabies_shot_at") val lastRabiesShotAt: String,
    @SerializedName("has_emergency_medical_contact") val hasEmergencyMedicalContact: Boolean,
    @SerializedName("veterinarian_name") val veterinarianName: String,
    @SerializedName("veterinarian_address") val veterinarianAddress: String,
    @SerializedName("veterinarian_phone") val veterinarianPhone: String,
    @SerializedName("house_trained") val houseTrained: Boolean,
    @SerializedName("therapy_or_service_animal") val therapyOrServiceAnimal: Boolean,
    @SerializedName("terms_and_conditions_accepted") val termsAndConditionsAccepted: Boolean,
    @SerializedName("photo_path") val photoPath: String?,
    @SerializedName("photo") val photo: String? = null
)

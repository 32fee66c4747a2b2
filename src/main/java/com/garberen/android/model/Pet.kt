/*
 * Gson model of a pet; every field is nullable, and birthday stays a String, not a parsed date.
 */
package com.garberen.android.model

import com.google.gson.annotations.SerializedName

data class Pet(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("birthday") val birthday: String?,
    @SerializedName("registration_status") val registrationStatus: String?,
    @SerializedName("photo_url") val photoUrl: String?
)

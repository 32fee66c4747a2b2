/*
 * Wraps a registration under the "pet" key for the POST body.
 */
package com.garberen.android.pets

import com.google.gson.annotations.SerializedName
import com.garberen.android.model.PetRegistration

data class PetRegistrationRequest(
    @SerializedName("pet") val petRegistration: PetRegistration
)

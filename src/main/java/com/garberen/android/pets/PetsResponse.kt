/*
 * Gson shape of the pets list reply; pets may be null.
 */
package com.garberen.android.pets

import com.google.gson.annotations.SerializedName
import com.garberen.android.model.Pet

data class PetsResponse(
    @SerializedName("success") var success: Boolean,
    @SerializedName("pets") var pets: List<Pet>?
)

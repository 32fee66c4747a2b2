package com.garberen.android.model

import com.google.gson.annotations.SerializedName

/**
 * An item the building lends out (see UserRentable for the ones the user has checked out).
 */
data class Rentable(
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("instructions") val instructions: String?,
    @SerializedName("available_count") val availableCount: Int,
    @SerializedName("total_count") val totalCount: Int
)

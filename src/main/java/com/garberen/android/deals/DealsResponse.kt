/*
 * Gson model of the deals response, in which every list is nullable, so a missing key leaves that
 * field null.
 */
package com.garberen.android.deals

import com.google.gson.annotations.SerializedName
import com.garberen.android.model.Category
import com.garberen.android.model.Deal

data class DealsResponse(
    @SerializedName("deals") val deals: List<Deal>?,
    @SerializedName("categories") val categories: List<Category>?,
    @SerializedName("featured_deals") val featuredDeals: List<Deal>?
)

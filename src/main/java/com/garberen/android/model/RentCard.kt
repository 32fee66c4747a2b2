package com.garberen.android.model

import com.google.gson.annotations.SerializedName

/**
 * The my-unit rent card; amount is shown after a dollar sign as given.
 */
data class RentCard(
    @SerializedName("title") val title: String,
    @SerializedName("amount") val amount: String?
)

package com.garberen.android.model

import com.google.gson.annotations.SerializedName

/**
 * The my-unit card summary of a lease renewal offer; dueDate is shown as given.
 */
data class LeaseRenewalOfferSummary(
    @SerializedName("offer_id") val offerId: String,
    @SerializedName("due_date") val dueDate: String?
)

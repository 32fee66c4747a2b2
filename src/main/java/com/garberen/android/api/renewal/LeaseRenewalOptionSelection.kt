/*
 * Request body for a renewal choice; optionId is null when the resident declines.
 */
package com.garberen.android.api.renewal

import com.google.gson.annotations.SerializedName

data class LeaseRenewalOptionSelection(
    @SerializedName("residency_id") val residencyId: String,
    @SerializedName("renewing") val renewing: Boolean,
    @SerializedName("lease_renewal_offer_option_id") val optionId: String?,
)

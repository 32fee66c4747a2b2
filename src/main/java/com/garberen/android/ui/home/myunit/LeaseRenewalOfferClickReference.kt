/*
 * Callback that passes an offer id, with the activity, to
 * HomeActivity.forwardOpenLeaseRenewalOffer.
 */
package com.garberen.android.ui.home.myunit

internal class LeaseRenewalOfferClickReference(private val activity: HomeActivity) : (String) -> Unit {
    override fun invoke(offerId: String) {
        HomeActivity.forwardOpenLeaseRenewalOffer(activity, offerId)
    }
}

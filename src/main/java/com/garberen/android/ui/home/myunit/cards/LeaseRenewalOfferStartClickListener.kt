package com.garberen.android.ui.home.myunit.cards

import android.view.View
import com.garberen.android.model.LeaseRenewalOfferSummary
import com.garberen.android.util.ThrottledClickListener

/**
 * Only intervalMillis is passed to the throttling base; startDelay is kept but not read here.
 */
class LeaseRenewalOfferStartClickListener(private val startDelay: Long, intervalMillis: Long,
                                          private val onStart: (offerId: String) -> Unit,
                                          val offer: LeaseRenewalOfferSummary)
    : ThrottledClickListener(intervalMillis) {
    override fun onThrottledClick(v: View) {
        // Only the offer id reaches the callback, not the whole offer.
        onStart(offer.offerId)
    }
}

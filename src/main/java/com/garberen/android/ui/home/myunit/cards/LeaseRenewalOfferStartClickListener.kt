/*
 * A throttled click listener that calls onStart with the offer's id. The id is read from offer at
 * click time rather than stored, and the interval is forwarded to ThrottledClickListener.
 */
package com.garberen.android.ui.home.myunit.cards

import android.view.View
import com.garberen.android.model.LeaseRenewalOfferSummary
import com.garberen.android.util.ThrottledClickListener

class LeaseRenewalOfferStartClickListener(intervalMillis: Long,
                                          private val onStart: (offerId: String) -> Unit,
                                          val offer: LeaseRenewalOfferSummary)
    : ThrottledClickListener(intervalMillis) {
    override fun onThrottledClick(v: View) {
        onStart(offer.offerId)
    }
}

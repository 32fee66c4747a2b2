/*
 * Inflates the lease renewal offer card into the parent and shows the offer's due date. It wires
 * the start button so a throttled click passes the offer id to the caller.
 */
package com.garberen.android.ui.home.myunit.cards

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.LeaseRenewalOfferSummary
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R

object LeaseRenewalOfferCard {
    fun renderLeaseRenewalOffer(leaseRenewalOfferCardData: LeaseRenewalOfferSummary,
                                                       linearLayout: LinearLayout,
                                                       onStartClick: (offerId: String) -> Unit) {
        val card = linearLayout.inflate(R.layout.my_unit_card_lease_renewal_offer)
        linearLayout.addView(card)

        val dueBy = card.findViewById<TextView>(ViewIdResources.leaseRenewalOfferDueBy)
        dueBy.text = card.context.getString(R.string.my_unit_card_lease_renewal_offer_due_by,
                leaseRenewalOfferCardData.dueDate)
        val startButton = card.findViewById<Button>(ViewIdResources.leaseRenewalOfferStartButton)
        // The whole summary is captured, and its offerId is read only when a click is let through;
        // 500 is the interval in milliseconds.
        startButton.setOnClickListener(LeaseRenewalOfferStartClickListener(500,
                onStartClick, leaseRenewalOfferCardData))
    }
}

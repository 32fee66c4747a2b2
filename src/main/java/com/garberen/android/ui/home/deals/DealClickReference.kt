/*
 * Adapts a MarketActivity into a (Deal) -> Unit function; each call passes the deal straight to
 * its onDealClick.
 */
package com.garberen.android.ui.home.deals

import com.garberen.android.model.Deal

/**
 * Bound reference to MarketActivity.onDealClick.
 */
internal class DealClickReference(private val receiver: MarketActivity) : (Deal) -> Unit {
    override fun invoke(deal: Deal) {
        receiver.onDealClick(deal)
    }
}

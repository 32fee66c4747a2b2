package com.garberen.android.ui.home.deals

import com.garberen.android.model.Deal

/**
 * Bound reference to MarketActivity.onDealClick, so the receiver cast in invoke always holds.
 */
internal class DealClickReference(private val receiver: MarketActivity) : (Deal) -> Unit {
    override fun invoke(p1: Deal) {
        (receiver as MarketActivity).onDealClick(p1)
    }
}

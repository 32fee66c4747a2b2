package com.garberen.android.ui.home.deals

import com.garberen.android.model.Deal

/**
 * Same binding as DealClickReference: each call forwards to onDealClick on the activity passed in.
 */
internal class DealClickFallbackReference(private val receiver: MarketActivity) : (Deal) -> Unit {
    override fun invoke(p1: Deal) {
        (receiver as MarketActivity).onDealClick(p1)
    }
}

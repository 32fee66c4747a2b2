package com.garberen.android.ui.home.deals

import com.garberen.android.model.Deal
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to MarketActivity.onDealClick, so the receiver cast in invoke always holds;
 * name, owner and signature feed Kotlin reflection.
 */
internal class DealClickReference(activity: MarketActivity) : FunctionReference(1, activity), (Deal) -> Unit {
    override fun invoke(p1: Deal) {
        (receiver as MarketActivity).onDealClick(p1)
    }

    override fun getName(): String = "onDealClick"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MarketActivity::class.java)

    override fun getSignature(): String = "onDealClick(Lcom/garberen/android/data/Deal;)V"
}

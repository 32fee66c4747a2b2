/*
 * Chooses how a deal is redeemed from its type string.
 */
package com.garberen.android.ui.home.deals

import android.view.View
import com.garberen.android.model.Deal

internal class RedeemClickListener(private val activity: DealActivity, private val deal: Deal)
  : View.OnClickListener {
  override fun onClick(v: View?) {
    // Any type other than "web" or "instructions" makes the tap do nothing.
    when (deal.type) {
      "web" -> activity.openWebDeal(deal)
      "instructions" -> activity.showInstructions(deal)
    }
  }
}

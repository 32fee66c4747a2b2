package com.garberen.android.ui.home.deals

import android.view.View

internal class DealClickListener(private val adapter: DealViewHolder)
  : View.OnClickListener {
  /**
   * Clicks on a holder without a bound deal are ignored.
   */
  override fun onClick(view: View?) {
    val deal = adapter.deal
    if (deal != null) {
      adapter.onDealClick.invoke(deal)
    }
  }
}

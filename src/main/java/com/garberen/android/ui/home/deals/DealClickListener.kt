package com.garberen.android.ui.home.deals

import android.view.View

/**
 * Forwards a tap to the holder's click callback, but only when the holder currently has a deal
 * bound.
 */
internal class DealClickListener(private val holder: DealViewHolder)
  : View.OnClickListener {
  override fun onClick(view: View?) {
    val deal = holder.deal
    if (deal != null) {
      holder.onDealClick.invoke(deal)
    }
  }
}

package com.garberen.android.ui.home.deals

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Gives the header at position 0 two spans and every other position one, matching a two-column
 * grid.
 */
class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
  override fun getSpanSize(position: Int): Int {
    return if (position == 0) 2 else 1
  }
}

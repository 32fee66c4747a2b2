/*
 * Tells the deal screen whether its app bar is fully expanded, which holds only when the offset is
 * exactly zero.
 */
package com.garberen.android.ui.home.deals

import com.google.android.material.appbar.AppBarLayout

internal class AppBarOffsetListener(private val activity: DealActivity)
  : AppBarLayout.OnOffsetChangedListener {
  override fun onOffsetChanged(layout: AppBarLayout?, offset: Int) {
    activity.appBarExpanded = (offset == 0)
  }
}

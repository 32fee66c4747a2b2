/*
 * On every scroll change in the view tree, turns pull-to-refresh on only while the nested WebView
 * is at its top.
 */
package com.garberen.android.util

import android.view.ViewTreeObserver

internal class ScrollRefreshToggle (private val parentLayoutFixer: NestedWebViewScrollingSwipeRefreshLayoutFixer) :
  ViewTreeObserver.OnScrollChangedListener
{
  override fun onScrollChanged() {
    with(parentLayoutFixer) {
      // When scrollY is 0 the page is at its top; any larger value disables refresh, so a downward
      // drag scrolls the page instead.
      swipeRefreshLayout.isEnabled = nestedWebView.scrollY == 0
    }
  }
}

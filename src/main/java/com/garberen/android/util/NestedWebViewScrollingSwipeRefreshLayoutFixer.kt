/*
 * Keeps a SwipeRefreshLayout from refreshing while its nested WebView is scrolled down. As a
 * lifecycle observer, it registers a ScrollRefreshToggle on the layout's view tree at ON_START and
 * removes it at ON_STOP. The toggle reads both views back through this object's internal fields.
 * It only takes effect after it is added to a Lifecycle.
 */
package com.garberen.android.util

import android.view.ViewTreeObserver
import android.webkit.WebView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class NestedWebViewScrollingSwipeRefreshLayoutFixer(
    internal val swipeRefreshLayout: SwipeRefreshLayout,
    internal val nestedWebView: WebView) : LifecycleObserver {

  /**
   * Kept in a field so that the same instance added in onStart is the one removed in onStop.
   */
  private val scrollListener: ViewTreeObserver.OnScrollChangedListener = ScrollRefreshToggle(this)

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onStart() {
    swipeRefreshLayout.viewTreeObserver.addOnScrollChangedListener(scrollListener)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onStop() {
    // Removing at stop keeps the listener from firing while the screen is hidden.
    swipeRefreshLayout.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
  }

}

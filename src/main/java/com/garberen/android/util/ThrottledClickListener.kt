package com.garberen.android.util

import android.os.SystemClock
import android.view.View

/**
 * Drops clicks that come within [intervalMillis] of the last click passed on.
 */
abstract class ThrottledClickListener(private val intervalMillis: Long) : View.OnClickListener {

  /**
   * Null until a click passes, so the first click always goes through.
   */
  private var lastClickMillis: Long? = null

  override fun onClick(v: View) {
    val now = SystemClock.elapsedRealtime()
    val last = lastClickMillis
    // Dropped clicks don't move the mark: with 500 ms, clicks at 0, 400 and 600 pass 0 and 600.
    if (last != null && now - last < intervalMillis) {
      return
    }
    lastClickMillis = now
    onThrottledClick(v)
  }

  abstract fun onThrottledClick(v: View)
}

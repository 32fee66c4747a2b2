/*
 * Throttled click handler that passes a tap on the featured event holder to its adapter's up
 * action.
 */
package com.garberen.android.ui.events

import android.view.View
import com.garberen.android.util.ThrottledClickListener

class ActionClickListener(
    interval: Long,
    private val holder: FeaturedEventAdapter.FeaturedEventViewHolder
) : ThrottledClickListener(interval) {
  override fun onThrottledClick(v: View) {
    holder.adapter.onUpClick()
  }
}

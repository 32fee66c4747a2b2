/*
 * Throttled click handler that opens the holder's featured event; taps while no event is bound do
 * nothing.
 */
package com.garberen.android.ui.events

import android.view.View
import com.garberen.android.util.ThrottledClickListener

class EventSelectClickListener(
    interval: Long,
    private val holder: FeaturedEventAdapter.FeaturedEventViewHolder
) : ThrottledClickListener(interval) {
  override fun onThrottledClick(v: View) {
    holder.event?.let { holder.adapter.onFeaturedEventClick(it) }
  }
}

/*
 * Pushes each loaded calendar into the list fragment: the featured event goes to the header
 * adapter, the events go to the list adapter, and the empty-state text follows the list.
 */
package com.garberen.android.ui.events

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.garberen.android.ViewIdResources
import com.garberen.android.model.EventCalendar

internal class EventListObserver(private val eventsFragment: EventsListFragment) : Observer<EventCalendar> {
  override fun onChanged(eventCalendar: EventCalendar?) {
    // A null emission is ignored.
    if (eventCalendar == null) return

    val view = eventsFragment.view
    // Updates are dropped while the fragment has no view, for example after its view is destroyed.
    if (view != null) {
      eventsFragment.adapter.setEvent(eventCalendar.featuredEvent)
      eventsFragment.eventsAdapter.submitList(eventCalendar.events)

      val emptyView = view.findViewById<TextView>(ViewIdResources.eventsListEmpty)
      emptyView.visibility = if (eventCalendar.events.isEmpty()) View.VISIBLE else View.GONE
    }
  }
}

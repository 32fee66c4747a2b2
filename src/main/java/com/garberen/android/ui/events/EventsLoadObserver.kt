package com.garberen.android.ui.events

import androidx.lifecycle.Observer
import com.garberen.android.model.EventCalendar
import com.garberen.android.payment.PurchaseOptionsFragment
import com.garberen.bakerblock.R

internal class EventsLoadObserver(
    private val activity: EventsActivity,
    private val eventId: String?,
    private val calendarId: String
) : Observer<EventCalendar> {
  override fun onChanged(eventCalendar: EventCalendar?) {
    // A null calendar is ignored, so no screen is opened.
    if (eventCalendar == null) return

    // An event id no longer in the calendar, e.g. a removed event, shows the calendar instead.
    val event = eventId?.let { id -> eventCalendar.events.firstOrNull { it.id == id } }
    if (event != null) {
      // show a specific event, unless its screen is already shown, e.g. after recreation; the
      // payment form over it, e.g. after a paid RSVP, goes back to it instead of stacking another
      val shown = activity.supportFragmentManager.findFragmentById(R.id.eventsContent)
      if (shown is PurchaseOptionsFragment) {
        activity.supportFragmentManager.popBackStackImmediate()
      } else if (shown !is EventDetailsFragment && shown !is WebViewFragment) {
        EventsActivity.openEvent(activity, event)
      }

    } else if (eventCalendar.weeklyView) {
      // show or create an instance of our weekly events fragment
      // 1. reuse existing fragment if it exists
      var fragment = activity.supportFragmentManager.findFragmentByTag(WEEKLY_EVENTS_LIST_FRAG_TAG)
      if (fragment == null) {
        // 2. otherwise, create a new list fragment and display it
        fragment = WeeklyEventListFragment.newInstance(calendarId)
      }
      // The fragment may come back from the manager already added, for example after recreation;
      // replacing it again would push a duplicate back stack entry.
      if (!fragment.isAdded) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.eventsContent, fragment, WEEKLY_EVENTS_LIST_FRAG_TAG)
        transaction.addToBackStack("weekly_event_list")
        transaction.commit()
      }

    } else {
      // show or create an instance of our events list fragment
      // 1. reuse existing fragment if it exists
      var fragment = activity.supportFragmentManager.findFragmentByTag(EVENTS_LIST_FRAG_TAG)
      if (fragment == null) {
        // 2. otherwise, create a new list fragment and display it
        fragment = EventsListFragment.newInstance(calendarId)
      }
      // Same guard as the weekly branch, so the same list fragment is never added twice.
      if (!fragment.isAdded) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.eventsContent, fragment, EVENTS_LIST_FRAG_TAG)
        transaction.addToBackStack("event_list")
        transaction.commit()
      }
    }
  }
}

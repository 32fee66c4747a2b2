/*
 * Updates a WeekFragment from each new event calendar. It finds the fragment's week by id, sets
 * the header text, submits that week's events to the list adapter and toggles the empty view.
 */
package com.garberen.android.ui.events

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.garberen.android.model.EventCalendar
import com.garberen.android.model.EventsForWeek
import com.garberen.bakerblock.R

internal class WeekEventsObserver(private val fragment: WeekFragment) : Observer<EventCalendar> {
    override fun onChanged(eventCalendar: EventCalendar?) {
        if (eventCalendar == null) {
            return
        }

        val view = fragment.view ?: return

        // first throws NoSuchElementException when no week in the calendar has this weekId.
        eventCalendar.weeks.first { it.id == fragment.weekId }.let { week ->
            view.findViewById<TextView>(R.id.weekHeaderText).text = week.name
            fragment.adapter.submitList(EventsForWeek.of(eventCalendar.events, week))
            view.findViewById<View>(R.id.weekEmpty).isVisible = eventCalendar.events.isEmpty()
        }
    }
}

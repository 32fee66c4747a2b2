package com.garberen.android.model

/**
 * An event starting exactly at week.endDate belongs to the next week, not this one.
 */
object EventsForWeek {
    /** The events that start within the week, in the given order. */
    fun of(events: List<Event>, week: Week): List<Event> =
        events.filter { !it.startDate.before(week.startDate) && it.startDate.before(week.endDate) }
}

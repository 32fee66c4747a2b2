/*
 * Implemented by a WeekFragment's host activity to receive the tapped event.
 */
package com.garberen.android.ui.events

import com.garberen.android.model.Event

interface EventClickListener {
    fun onEventClick(event: Event)
}

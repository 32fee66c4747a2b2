/*
 * Picks one event out of a calendar and takes its reserved flag from the view model's local RSVP
 * map when that map has an entry for the event.
 */
package com.garberen.android.ui.events

import androidx.arch.core.util.Function
import com.garberen.android.model.Event
import com.garberen.android.model.EventCalendar

internal class ReservedEventMapper(private val viewModel: EventsViewModel,
                                   private val eventId: String) :
        Function<EventCalendar?, Event?> {
    // Locally recorded RSVP changes override the reserved flag from the server.
    override fun apply(input: EventCalendar?): Event? =
            input?.events?.firstOrNull { it.id == eventId }
                    ?.let {
                        // For example, if the server says reserved is true and rsvps maps eventId
                        // to false, the copy reports false; with no entry, the server's true is
                        // kept.
                        it.copy(
                                reserved = (viewModel.rsvps.value ?: mapOf()).getOrElse(eventId) { it.reserved }
                        )
                    }
}

/*
 * Makes the mediator re-emit the current calendar whenever the RSVP map changes, so mapped events
 * are rebuilt with the new local reservation flags.
 */
package com.garberen.android.ui.events

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.garberen.android.model.EventCalendar

internal class RsvpMapObserver(private val mediator: MediatorLiveData<EventCalendar>,
                               private val viewModel: EventsViewModel) :
        Observer<Map<String, Boolean>> {
    override fun onChanged(@Suppress("UNUSED_PARAMETER") ignored: Map<String, Boolean>?) {
        mediator.value = viewModel.eventCalendar.value
    }
}

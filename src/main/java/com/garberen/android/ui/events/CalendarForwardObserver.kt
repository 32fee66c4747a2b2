/*
 * Relays each calendar value, including null, from its source straight into the given mediator, so
 * the mediator's observers see every change.
 */
package com.garberen.android.ui.events

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.garberen.android.model.EventCalendar

internal class CalendarForwardObserver(private val mediator: MediatorLiveData<EventCalendar>) :
        Observer<EventCalendar?> {
    override fun onChanged(calendar: EventCalendar?) {
        mediator.value = calendar
    }
}

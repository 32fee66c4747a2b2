/*
 * Holds the event calendar state shared by the events screens and issues the network calls that
 * change it. A calendar load fills eventCalendar and loadingData through EventCalendarCallback,
 * and an RSVP cancellation records a local override in rsvps. Each call to loadEventCalendar
 * returns a new mediator that re-emits the calendar whenever either of those changes, so event
 * views pick up RSVP changes without a refetch. Callers read single events through loadEvent,
 * which applies those overrides.
 */
package com.garberen.android.ui.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.garberen.android.api.events.EventsApi
import com.garberen.android.model.Event
import com.garberen.android.model.EventCalendar
import com.garberen.android.model.GuestOption
import com.garberen.android.model.PurchaseOption
import com.garberen.android.util.SingleEventLiveData

class EventsViewModel : ViewModel() {
    private val eventsApi: EventsApi by lazy { EventsApi.createApi() }

    val errorMessage = SingleEventLiveData<String?>()
    val successSignal = SingleEventLiveData<Any?>()
    val refreshSignal = SingleEventLiveData<Any?>()

    internal val loadingData = MutableLiveData<Boolean>().apply { value = false }
    internal val eventCalendar = MutableLiveData<EventCalendar>()
    /**
     * Maps an event id to its locally known reserved state and starts empty, so readers never see
     * a null map.
     */
    internal val rsvps = MutableLiveData<Map<String, Boolean>>().apply { value = mapOf() }

    val loading: LiveData<Boolean>
        get() = loadingData

    fun loadEventCalendar(eventCalendarId: String): LiveData<EventCalendar> {
        // Only fetch when a different calendar is requested.
        if (eventCalendar.value?.id != eventCalendarId) {
            loadingData.value = true
            eventsApi.getEventCalendar(eventCalendarId)
                    .enqueue(EventCalendarCallback(this))
        }
        // A new mediator is built on every call, even when no fetch happens, so a repeat call with
        // the same id returns one that delivers the cached calendar as soon as it is observed.
        return MediatorLiveData<EventCalendar>().apply {
            addSource(eventCalendar, CalendarForwardObserver(this))
            addSource(rsvps, RsvpMapObserver(this, this@EventsViewModel))
        }
    }

    fun loadEvent(eventId: String, eventCalendarId: String): LiveData<Event?> =
            Transformations.map(loadEventCalendar(eventCalendarId), ReservedEventMapper(this, eventId))

    fun rsvpEvent(event: Event, guest: GuestOption? = null, option: PurchaseOption? = null) {
        eventsApi.createRsvp(event.id, guest?.id, option?.id)
                .enqueue(RsvpCallback(this, event))
    }

    fun cancelRsvp(event: Event) {
        eventsApi.destroyRsvp(event.id)
                .enqueue(RsvpUpdateCallback(this, event))
    }
}

package com.garberen.android.api.events

import com.google.gson.annotations.SerializedName
import com.garberen.android.api.Api
import com.garberen.android.api.SuccessResponse
import com.garberen.android.model.EventCalendar

import j.b.c_2
import j.b.e_2
import j.b.f_2
import j.b.m
import j.b.q
import j.b_2

interface EventsApi {
    /**
     * The response wraps the calendar, and eventCalendar may be null even when the call succeeds.
     */
    @f_2("event_calendars/{id}")
    fun getEventCalendar(
        @q("id") id: String,
    ): b_2<EventCalendarResponse>

    /**
     * Form-encoded: the two option fields are sent as form fields, and a null value leaves its
     * field out.
     */
    @e_2
    @m("events/{id}/create_rsvp")
    fun createRsvp(
        @q("id") id: String,
        @c_2("guest_option_id") guestOptionResidencyId: String?,
        @c_2("purchase_option_id") purchaseOptionId: String?,
    ): b_2<SuccessResponse>

    /**
     * Removes the current user's reservation for the event given by id.
     */
    @j.b.b_2("events/{id}/destroy_rsvp")
    fun destroyRsvp(
        @q("id") id: String,
    ): b_2<SuccessResponse>

    data class EventCalendarResponse(
        @SerializedName("success") val success: Boolean,
        @SerializedName("event_calendar") val eventCalendar: EventCalendar?,
    )

    /**
     * Each call creates a new proxy on top of the shared retrofit instance.
     */
    companion object Provider {
        fun createApi(): EventsApi {
            return Api.retrofit().a(EventsApi::class.java)
        }
    }
}

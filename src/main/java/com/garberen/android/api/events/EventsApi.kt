/*
 * Declares the event calendar and RSVP endpoints on the shared Retrofit client, with calls
 * returned unexecuted for the caller to run. The calendar response carries a success flag and may
 * lack the calendar itself.
 */
package com.garberen.android.api.events

import com.google.gson.annotations.SerializedName
import com.garberen.android.api.Api
import com.garberen.android.api.SuccessResponse
import com.garberen.android.model.EventCalendar

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.Call

interface EventsApi {
    @GET("event_calendars/{id}")
    fun getEventCalendar(
        @Path("id") id: String,
    ): Call<EventCalendarResponse>

    /**
     * Retrofit leaves a null option id out of the form, so either option can be left unset.
     */
    @FormUrlEncoded
    @POST("events/{id}/create_rsvp")
    fun createRsvp(
        @Path("id") id: String,
        @Field("guest_option_id") guestOptionId: String?,
        @Field("purchase_option_id") purchaseOptionId: String?,
    ): Call<SuccessResponse>

    @retrofit2.http.DELETE("events/{id}/destroy_rsvp")
    fun destroyRsvp(
        @Path("id") id: String,
    ): Call<SuccessResponse>

    data class EventCalendarResponse(
        @SerializedName("success") val success: Boolean,
        @SerializedName("event_calendar") val eventCalendar: EventCalendar?,
    )

    companion object Provider {
        // Each call makes a new proxy from whichever Retrofit instance is cached at that moment.
        fun createApi(): EventsApi {
            return Api.retrofit().create(EventsApi::class.java)
        }
    }
}

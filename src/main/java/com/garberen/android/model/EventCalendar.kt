package com.garberen.android.model

import com.google.gson.annotations.SerializedName

/**
 * weeks is used by weekly-view calendars only.
 */
data class EventCalendar(
    @SerializedName("id") val id: String,
    @SerializedName("events") val events: List<Event>,
    @SerializedName("featured_event") val featuredEvent: Event?,
    @SerializedName("weekly_view") val weeklyView: Boolean,
    @SerializedName("weeks") val weeks: List<Week>
)

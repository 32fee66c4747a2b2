package com.garberen.android.model.feed

import com.google.gson.annotations.SerializedName

/**
 * An event as a thread's subject; messagableId is the event id within calendar calendarId.
 */
data class EventMessagable(
    @SerializedName("id") override val id: String?,
    @SerializedName("messagable_id") val messagableId: String?,
    @SerializedName("calendar_id") val calendarId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("time") val time: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?
) : Messagable {
    /**
     * "Event" must equal the server's messagable_type. Being getter-only, it is never read from
     * JSON.
     */
    override val typeName: String get() = "Event"
}

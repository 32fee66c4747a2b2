package com.garberen.android.model

import com.garberen.android.Application
import com.garberen.android.util.DateParser
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

/**
 * A booking of a reservable space. Without an end time the reservation ends when it starts.
 */
class Reservation(
    val id: String?,
    val userId: String?,
    val reservableSpaceId: String?,
    val title: String,
    val startsAt: Calendar,
    val endsAt: Calendar,
    val hasEndTime: Boolean,
    val startHour: Int?,
    val endHour: Int?
) {
    /**
     * Without ends_at, endsAt is startsAt and hasEndTime is false. endHour adds whole hours,
     * truncated: 14:00 to 16:30 gives 2, so endHour is 16. A stay ending at 01:00 the next day
     * gives an endHour past 23.
     */
    private constructor(json: JSONObject, startsAt: Calendar, endsAt: Calendar?) : this(
        json.getString("id"),
        json.optString("user_id"),
        json.optString("reservable_space_id"),
        json.optString("title"),
        startsAt,
        endsAt ?: startsAt,
        endsAt != null,
        startsAt.get(Calendar.HOUR_OF_DAY),
        startsAt.get(Calendar.HOUR_OF_DAY) + (((endsAt ?: startsAt).timeInMillis - startsAt.timeInMillis) / 3_600_000L).toInt()
    )

    /** Throws a JSONException or ParseException when id or starts_at is missing or malformed. */
    constructor(json: JSONObject) : this(
        json,
        DateParser.parse(json.getString("starts_at")),
        if (json.isNull("ends_at")) null else DateParser.parse(json.getString("ends_at"))
    )

    companion object {
        @JvmStatic
        fun fromJsonArray(json: JSONArray): List<Reservation> =
            (0 until json.length()).map { Reservation(json.getJSONObject(it)) }

        /** A new reservation by the current user on the day of date, from startHour to endHour. */
        @JvmStatic
        fun create(space: ReservableSpace, date: Calendar, startHour: Int, endHour: Int): Reservation {
            // The clone keeps the caller's date unchanged.
            fun at(hour: Int) = (date.clone() as Calendar).apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // add, not set, lets hour 24 roll over to midnight of the next day.
                add(Calendar.HOUR_OF_DAY, hour)
            }
            // id is null because this reservation has not come from the server.
            return Reservation(null, Application.getInstance().currentUser.id, space.id, space.name,
                at(startHour), at(endHour), true, startHour, endHour)
        }
    }
}

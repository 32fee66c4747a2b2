/*
 * Supplies a new formatter on each call. The zone is set to UTC so the literal 'Z' is correct.
 */
package com.garberen.android.analytics

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * ISO-8601 in UTC, for example "2020-03-05T19:00:00.000Z".
 */
object IsoDateFormatProvider {
    val instance: () -> SimpleDateFormat = {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }
}

/*
 * Parses server date strings into Calendars, formats Calendars as fixed US-English text and turns
 * HTML into styled text. Each format call builds a new SimpleDateFormat.
 */
package com.garberen.android.util

import android.os.Build
import android.text.Html
import com.garberen.android.Application
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateParser {

  /**
   * Parses a date in the server's format.
   */
  @JvmStatic
  @Throws(ParseException::class)
  fun parse(date: String): Calendar = Calendar.getInstance().apply { time = Application.getServerDateFormat().parse(date) }

  /**
   * For example "Mar 5, 2020".
   */
  @JvmStatic
  fun formatDate(date: Calendar): String = format("MMM d, yyyy", date)

  /**
   * For example "Mar 5, 2:00 PM - 4:00 PM", or "Mar 5, 2:00 PM - Mar 6, 10:00 AM" across days.
   */
  @JvmStatic
  fun formatDateRange(start: Calendar, end: Calendar): String =
      format("MMM d, h:mm a", start) + " - " + format(if (isSameDay(start, end)) "h:mm a" else "MMM d, h:mm a", end)

  /**
   * For example "Checked out Mar 5, 2020".
   */
  @JvmStatic
  fun formatCheckedOutDate(date: Calendar): String = "Checked out " + formatDate(date)

  /**
   * Uses the legacy-mode flag on API 24 (N) and up, and the deprecated one-argument form below it.
   */
  @JvmStatic
  fun parseHtml(html: String): CharSequence =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
      else @Suppress("DEPRECATION") Html.fromHtml(html)

  /**
   * Locale.US keeps month names and AM/PM in English whatever the device locale.
   */
  private fun format(pattern: String, date: Calendar): String = SimpleDateFormat(pattern, Locale.US).format(date.time)
}

package com.garberen.android.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Each call makes its own SimpleDateFormat, which isn't thread-safe to share; Locale.US keeps
 * English month names and AM/PM.
 */
object Util {

  /**
   * For example "Mar 5, 2020 2:00 PM"; null gives an empty string.
   */
  @JvmStatic
  fun formatDateTime(date: Calendar?): String =
      if (date == null) "" else SimpleDateFormat("MMM d, yyyy h:mm a", Locale.US).format(date.time)

  /**
   * The short form the My Unit cards use, for example "3/5 2:00 PM".
   */
  @JvmStatic
  fun calendarToMyUnitTime(date: Calendar): String = SimpleDateFormat("M/d h:mm a", Locale.US).format(date.time)
}

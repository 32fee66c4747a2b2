package com.garberen.android.util

import java.util.Calendar

/**
 * Compares year and day of year, each in its own calendar's time zone.
 */
fun isSameDay(a: Calendar, b: Calendar) =
    a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

/**
 * Each day from this one up to, but not including, the day of [end].
 */
infix fun Calendar.daysUntilExclusive(end: Calendar): List<Calendar> {
  val days = mutableListOf<Calendar>()
  val day = clone() as Calendar
  // When this is on or after the day of end, the list is empty. inclusiveRangeTo then returns only
  // end's day.
  while (day.before(end) && !isSameDay(day, end)) {
    days.add(day.clone() as Calendar)
    // Adding to DAY_OF_YEAR rolls over into the next year.
    day.add(Calendar.DAY_OF_YEAR, 1)
  }
  return days
}

/**
 * Each day from this one through the day of [end].
 */
infix fun Calendar.inclusiveRangeTo(end: Calendar): List<Calendar> = (this daysUntilExclusive end) + (end.clone() as Calendar)

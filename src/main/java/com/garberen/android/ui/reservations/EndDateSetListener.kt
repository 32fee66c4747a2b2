/*
 * Turns the picked day into a Calendar for the activity. Because set(year, month, day) leaves the
 * time fields alone, the result keeps the current time of day.
 */
package com.garberen.android.ui.reservations

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

class EndDateSetListener constructor(private val activity: OvernightReservationActivity) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val endDate = Calendar.getInstance()
        endDate.set(year, monthOfYear, dayOfMonth)

        activity.onEndDateSelected(endDate)
    }
}

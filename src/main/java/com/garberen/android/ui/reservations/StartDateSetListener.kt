package com.garberen.android.ui.reservations

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

/**
 * Passes the date picked in the dialog to the activity as the start date.
 */
internal class StartDateSetListener(
	val activity: OvernightReservationActivity
) : DatePickerDialog.OnDateSetListener {
	/**
	 * Each pick builds a new Calendar, so the activity never gets a shared instance.
	 */
	override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
		val calendar = Calendar.getInstance()
		// Sets year, month and day only; hour, minute and second keep the current time. The month
		// is zero-based, as the dialog supplies it.
		calendar[year, monthOfYear] = dayOfMonth
		activity.onStartDateSelected(calendar)
	}
}

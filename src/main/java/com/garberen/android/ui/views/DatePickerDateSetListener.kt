/*
 * Converts the date chosen in the picker dialog into a LocalDate and stores it on the view.
 */
package com.garberen.android.ui.views

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.threeten.bp.LocalDate

internal class DatePickerDateSetListener(private val view: DatePickerView) : DatePickerDialog.OnDateSetListener {

  override fun onDateSet(dialog: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
    // The dialog's month is zero-based and LocalDate's is one-based, so monthOfYear 0 becomes
    // month 1 (January).
    view.currentDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
  }
}

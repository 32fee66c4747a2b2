/*
 * Opens the end date picker only while a range is selected. It clears pickers-ready and queues the
 * activity's range reset half a second later.
 */
package com.garberen.android.ui.reservations

import android.view.View

class EndDateClickListener constructor(private val activity: OvernightReservationActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (activity.isRangeSelected()) {
            activity.setPickersReady(false)
            view.postDelayed(activity.getRangeSelectedReset(), 500)
            activity.getEndDatePickerDialog().show(activity.supportFragmentManager, "EndDatePicker")
        }
    }
}

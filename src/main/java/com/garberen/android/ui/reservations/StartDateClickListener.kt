/*
 * Opens the start date picker only when pickers are ready. It clears range-selected and queues the
 * pickers-ready reset half a second later.
 */
package com.garberen.android.ui.reservations

import android.view.View

class StartDateClickListener constructor(private val activity: OvernightReservationActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (activity.isPickersReady()) {
            activity.setRangeSelected(false)
            view.postDelayed(activity.getPickersReadyReset(), 500)
            activity.getStartDatePickerDialog().show(activity.supportFragmentManager, "StartDatePicker")
        }
    }
}

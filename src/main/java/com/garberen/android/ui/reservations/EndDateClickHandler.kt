package com.garberen.android.ui.reservations

import android.view.View

/**
 * Does the same as EndDateClickListener: gated on range selection, with a 500 ms lockout.
 */
class EndDateClickHandler constructor(private val activity: OvernightReservationActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (activity.isRangeSelected()) {
            activity.setPickersReady(false)
            view.postDelayed(activity.getDateChangeCallback(), 500)
            activity.getEndDatePickerDialog().show(activity.supportFragmentManager, "EndDatePicker")
        }
    }
}

/*
 * Sets the activity's range-selected flag back to true when run.
 */
package com.garberen.android.ui.reservations

class RangeSelectedResetRunnable constructor(private val activity: OvernightReservationActivity) : Runnable {
    override fun run() {
        activity.setRangeSelected(true)
    }
}

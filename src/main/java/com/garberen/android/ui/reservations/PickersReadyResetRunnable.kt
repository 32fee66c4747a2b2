/*
 * Sets the activity's pickers-ready flag back to true when run.
 */
package com.garberen.android.ui.reservations

class PickersReadyResetRunnable constructor(private val activity: OvernightReservationActivity) : Runnable {
    override fun run() {
        activity.setPickersReady(true)
    }
}

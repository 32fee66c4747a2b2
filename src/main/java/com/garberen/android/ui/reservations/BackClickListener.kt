/*
 * Forwards a click on the attached view to the activity's back handling.
 */
package com.garberen.android.ui.reservations

import android.view.View

class BackClickListener constructor(private val activity: OvernightReservationActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}

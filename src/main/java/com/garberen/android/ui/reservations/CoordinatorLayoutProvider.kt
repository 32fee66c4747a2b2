/*
 * Looks up the overnight reservation screen's coordinator layout each time it is invoked.
 */
package com.garberen.android.ui.reservations

import android.view.ViewGroup
import com.garberen.bakerblock.R

class CoordinatorLayoutProvider constructor(private val activity: OvernightReservationActivity) : Function0<ViewGroup> {
    override fun invoke(): ViewGroup {
        return activity.findViewById(R.id.overnightReservationCoordinatorLayout)
    }
}

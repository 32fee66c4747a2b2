package com.garberen.android.ui.reservations

import com.garberen.android.model.Reservation

/**
 * Stores the loaded reservations first, then rebuilds the date pickers so they mark the reserved days.
 */
class ReservationsLoadedCallback constructor(private val activity: OvernightReservationActivity) : (List<Reservation>) -> Unit {
    override fun invoke(reservations: List<Reservation>) {
        activity.setReservations(reservations)

        activity.setupDatePickers()
    }
}

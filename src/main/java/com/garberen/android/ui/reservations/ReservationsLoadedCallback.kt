package com.garberen.android.ui.reservations

import com.garberen.android.model.Reservation

/**
 * Stores the loaded reservations first, then shows payment so it sees them.
 */
class ReservationsLoadedCallback constructor(private val activity: OvernightReservationActivity) : (List<Reservation>) -> Unit {
    override fun invoke(reservations: List<Reservation>) {
        activity.setReservations(reservations)

        activity.showPaymentFragment()
    }
}

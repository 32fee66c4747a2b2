/*
 * Turns the "reservations" array of a successful reply into Reservation objects, keeping array
 * order, and passes the list to the success lambda. Failures are handled by SnackbarErrorHandler,
 * which receives the given view.
 */
package com.garberen.android.api.reservation

import android.view.View
import com.garberen.android.api.SnackbarErrorHandler
import com.garberen.android.model.Reservation
import org.json.JSONObject

class ReservationsListHandler(
    private val success: (reservations: List<Reservation>) -> Unit,
    view: View
) : SnackbarErrorHandler(view) {

    override fun onSuccess(jsonResult: JSONObject) {
        // Throws JSONException if the key is missing; an empty array yields an empty list.
        val jsonReservations = jsonResult.getJSONArray("reservations")
        val reservations = mutableListOf<Reservation>()
        for (i in 0 until jsonReservations.length()) {
            val jsonReservation = jsonReservations.getJSONObject(i)
            reservations.add(Reservation(jsonReservation))
        }
        success(reservations)
    }
}

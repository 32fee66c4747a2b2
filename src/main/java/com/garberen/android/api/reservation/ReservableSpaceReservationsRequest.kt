/*
 * Fetches the reservations of one reservable space with a GET to reservations.json, filtered by a
 * reservable_space_id query parameter. fetchReservations hands the reply to
 * ReservationsListHandler, which parses it and receives the view passed as retrySnackbarTarget.
 */
package com.garberen.android.api.reservation

import android.view.View
import com.garberen.android.api.ApiRequest
import com.garberen.android.model.ReservableSpace
import com.garberen.android.model.Reservation

class ReservableSpaceReservationsRequest(
    reservableSpace: ReservableSpace,
    handler: ApiRequest.ApiRequestCallback
) : ApiRequest("reservations.json", ApiRequest.HttpMethod.GET, 0, handler) {

    companion object {
        fun fetchReservations(
            reservableSpace: ReservableSpace,
            retrySnackbarTarget: View,
            success: (reservations: List<Reservation>) -> Unit
        ) {
            val request =
                ReservableSpaceReservationsRequest(
                reservableSpace,
                ReservationsListHandler(success, retrySnackbarTarget)
            )
            // Called on the built request before execute, unlike createReservation, which executes
            // at once.
            request.bypassCache()
            request.execute()
        }
    }

    init {
        queryParams.put("reservable_space_id", reservableSpace.id)
    }
}

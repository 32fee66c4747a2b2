/*
 * Function object returning ReservationsApi.create(), used as the lazy initializer of the
 * reservations API.
 */
package com.garberen.android.ui.reservations

import com.garberen.android.api.reservation.ReservationsApi

object ReservationsApiProvider : () -> ReservationsApi {
    override fun invoke(): ReservationsApi {
        return ReservationsApi.create()
    }
}

package com.garberen.android.ui.reservations

import com.garberen.android.api.reservation.ReservationsApi

/**
 * Supplies the shared reservations API; the companion holds a single reusable supplier.
 */
class DefaultSupplier internal constructor() : Function0<ReservationsApi> {
    override fun invoke(): ReservationsApi {
        return ReservationsApi.getInstance()
    }

    companion object {
        val instance = DefaultSupplier()
    }
}

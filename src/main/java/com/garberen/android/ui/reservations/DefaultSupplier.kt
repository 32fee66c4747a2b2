package com.garberen.android.ui.reservations

import com.garberen.android.api.requests.OvernightReservationRequest

/**
 * Supplies the shared request instance; the companion holds a single reusable supplier.
 */
class DefaultSupplier internal constructor() : Function0<OvernightReservationRequest> {
    override fun invoke(): OvernightReservationRequest {
        return OvernightReservationRequest.getInstance()
    }

    companion object {
        val instance = DefaultSupplier()
    }
}

package com.garberen.android.api.requests

/**
 * Overnight bookings go through the reservations API (POST reservations/create_overnight).
 */
typealias OvernightReservationRequest = com.garberen.android.api.reservation.ReservationsApi

package com.garberen.android.model

/** The guest option chosen before an event's payment form; the RSVP sends it with the purchase. */
typealias PaymentInfo = GuestOption

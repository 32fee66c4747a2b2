/*
 * Works as a function value that takes a PurchaseOption: invoking it passes the option straight to
 * the activity's submitReservation, so picking an option submits the reservation.
 */
package com.garberen.android.ui.reservations

import com.garberen.android.model.PurchaseOption

/**
 * Forwards a selected purchase option to the activity.
 */
internal class OvernightPurchaseOptionHandler(val activity: OvernightReservationActivity) : (PurchaseOption) -> Unit {
	override fun invoke(purchaseOption: PurchaseOption) {
		onPurchaseOptionSelected(purchaseOption)
	}

	private fun onPurchaseOptionSelected(purchaseOption: PurchaseOption) {
		activity.submitReservation(purchaseOption)
	}
}

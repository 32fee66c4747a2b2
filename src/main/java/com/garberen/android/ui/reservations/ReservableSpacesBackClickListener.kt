/*
 * Click listener that hands the click to the activity's onBackPressed, so it acts like the system
 * back button.
 */
package com.garberen.android.ui.reservations

import android.view.View

/**
 * Used to handle back clicks.
 */
internal class ReservableSpacesBackClickListener(
	val activity: ReservableSpacesActivity
) : View.OnClickListener {
	override fun onClick(view: View?) {
		onBackClicked()
	}

	private fun onBackClicked() {
		activity.onBackPressed()
	}
}

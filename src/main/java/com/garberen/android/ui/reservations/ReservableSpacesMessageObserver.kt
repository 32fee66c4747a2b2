/*
 * Observer that passes each posted message, even a null one, to the activity's toastNetworkError
 * to show it to the user.
 */
package com.garberen.android.ui.reservations

import androidx.lifecycle.Observer
import com.garberen.android.util.toastNetworkError

/**
 * Used to display posted messages to the user.
 */
internal class ReservableSpacesMessageObserver(
	val activity: ReservableSpacesActivity
) : Observer<String> {
	override fun onChanged(message: String?) {
		onMessage(message)
	}

	private fun onMessage(message: String?) {
		activity.toastNetworkError(message)
	}
}

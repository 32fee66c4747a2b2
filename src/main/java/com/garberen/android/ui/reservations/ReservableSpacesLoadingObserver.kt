/*
 * Observer that shows the activity's loading progress bar only when the value is true. A false or
 * null value hides it with GONE, so it takes up no layout space.
 */
package com.garberen.android.ui.reservations

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.garberen.android.ViewIdResources

/**
 * Shows the loading progress bar while loading is true.
 */
internal class ReservableSpacesLoadingObserver(
	val activity: ReservableSpacesActivity
) : Observer<Boolean> {
	override fun onChanged(loading: Boolean?) {
		onLoadingChanged(loading)
	}

	private fun onLoadingChanged(loading: Boolean?) {
		val progress = activity.findViewById<ProgressBar>(ViewIdResources.reservableSpacesLoading)
		progress.visibility = if (loading == true) View.VISIBLE else View.GONE
	}
}

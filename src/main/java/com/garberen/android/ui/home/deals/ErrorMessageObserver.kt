/*
 * Shows each emitted error message as a snackbar on the market screen's coordinator layout,
 * looking the layout up on every change.
 */
package com.garberen.android.ui.home.deals

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.garberen.android.ViewIdResources
import com.garberen.android.util.showSnackbar

class ErrorMessageObserver(private val activity: MarketActivity) : Observer<String> {
    override fun onChanged(message: String?) {
        val container = activity.findViewById<CoordinatorLayout>(ViewIdResources.marketContainer)
        container.showSnackbar(message)
    }
}

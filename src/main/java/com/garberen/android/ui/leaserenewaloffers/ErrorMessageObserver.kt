/*
 * Shows each error message from the view model as a snackbar on the offer screen's coordinator
 * layout, finding the layout by id on every change.
 */
package com.garberen.android.ui.leaserenewaloffers

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.garberen.android.ViewIdResources
import com.garberen.android.util.showSnackbar

internal class ErrorMessageObserver(private val activity: LeaseRenewalOfferActivity) : Observer<String> {
    override fun onChanged(errorMessage: String?) {
        activity.findViewById<CoordinatorLayout>(ViewIdResources.leaseRenewalOfferCoordinatorLayout)
            .run { showSnackbar(errorMessage) }
    }
}

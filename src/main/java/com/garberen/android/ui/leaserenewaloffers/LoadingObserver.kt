/*
 * While loading, shows the progress bar and disables the decline button and every option view.
 * When loading ends it re-enables them.
 */
package com.garberen.android.ui.leaserenewaloffers

import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.garberen.android.ViewIdResources

internal class LoadingObserver(private val activity: LeaseRenewalOfferActivity) : Observer<Boolean> {
    override fun onChanged(show: Boolean) {
        activity.findViewById<ProgressBar>(ViewIdResources.leaseRenewalOfferLoading)
            .isVisible = show
        val enabled = !show
        // Renew also needs a selection. For example, show=false with nothing selected gives
        // enabled=true, but renew stays disabled.
        val isSelected = activity.optionGroup.selected != null
        activity.findViewById<Button>(ViewIdResources.leaseRenewalOfferButtonRenewLease)
            .isEnabled = enabled && isSelected
        activity.findViewById<Button>(ViewIdResources.leaseRenewalOfferButtonDoNotRenew)
            .isEnabled = enabled
        activity.findViewById<LinearLayout>(ViewIdResources.leaseRenewalOfferOptionsLayout)
            .children
            .forEach { it.isEnabled = enabled }
    }
}

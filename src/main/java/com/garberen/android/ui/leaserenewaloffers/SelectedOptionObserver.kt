/*
 * Enables the renew button whenever the option group reports a selection, and disables it when the
 * selection becomes null.
 */
package com.garberen.android.ui.leaserenewaloffers

import android.widget.Button
import com.garberen.android.ViewIdResources

class SelectedOptionObserver(
    private val activity: LeaseRenewalOfferActivity
) : OfferOptionGroup.SelectionListener<OfferOptionView> {
    override fun onSelected(option: OfferOptionView?) {
        activity.findViewById<Button>(ViewIdResources.leaseRenewalOfferButtonRenewLease)
            .isEnabled = (option != null)

    }
}

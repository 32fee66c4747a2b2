/*
 * On a throttled click, sends the currently selected option's id to the view model. When nothing
 * is selected, nothing is sent.
 */
package com.garberen.android.ui.leaserenewaloffers

import android.view.View
import com.garberen.android.util.ThrottledClickListener

class RenewLeaseClickListener(
    throttleInterval: Long,
    private val activity: LeaseRenewalOfferActivity,
    private val viewModel: OfferRenewalViewModel
) : ThrottledClickListener(throttleInterval) {
    override fun onThrottledClick(v: View) {
        activity.optionGroup.selected?.optionId?.let { viewModel.selectOption(it) }
    }
}

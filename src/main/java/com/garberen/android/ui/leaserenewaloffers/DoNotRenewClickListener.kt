/*
 * Calls the view model's doNotRenew whenever the base ThrottledClickListener delivers a click. The
 * interval is passed unchanged to that base class.
 */
package com.garberen.android.ui.leaserenewaloffers

import android.view.View
import com.garberen.android.util.ThrottledClickListener

class DoNotRenewClickListener(
    throttleInterval: Long,
    private val viewModel: OfferRenewalViewModel
) : ThrottledClickListener(throttleInterval) {
    override fun onThrottledClick(v: View) { viewModel.doNotRenew() }

}

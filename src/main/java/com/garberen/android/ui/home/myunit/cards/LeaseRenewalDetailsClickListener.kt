package com.garberen.android.ui.home.myunit.cards

import android.view.View
import com.garberen.android.util.ThrottledClickListener

/**
 * startDelay is stored but not read here; only intervalMillis reaches the throttling base class.
 */
class LeaseRenewalDetailsClickListener(private val startDelay: Long, intervalMillis: Long,
                               private val onClick: () -> Unit)
    : ThrottledClickListener(intervalMillis) {
    override fun onThrottledClick(v: View) {
        onClick()
    }
}

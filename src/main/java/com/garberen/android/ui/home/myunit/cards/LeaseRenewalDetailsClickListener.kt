/*
 * Adapts a no-argument action to ThrottledClickListener, running it whenever the base class calls
 * onThrottledClick; the interval goes straight to the base.
 */
package com.garberen.android.ui.home.myunit.cards

import android.view.View
import com.garberen.android.util.ThrottledClickListener

class LeaseRenewalDetailsClickListener(intervalMillis: Long,
                               private val onClick: () -> Unit)
    : ThrottledClickListener(intervalMillis) {
    override fun onThrottledClick(v: View) {
        onClick()
    }
}

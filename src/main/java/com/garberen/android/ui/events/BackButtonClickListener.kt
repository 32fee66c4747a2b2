/*
 * Sends a back press to the detail fragment's activity from onThrottledClick, and does nothing
 * once the fragment has no activity.
 */
package com.garberen.android.ui.events

import android.view.View
import com.garberen.android.util.ThrottledClickListener

class BackButtonClickListener(
    private val throttleMillis: Long,
    private val fragment: EventDetailsFragment
) : ThrottledClickListener(throttleMillis) {
    override fun onThrottledClick(v: View) {
        fragment.activity?.onBackPressed()
    }
}

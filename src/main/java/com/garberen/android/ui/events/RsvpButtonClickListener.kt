/*
 * Runs the detail fragment's current rsvpAction from onThrottledClick; until an event loads, that
 * action is null and clicks do nothing.
 */
package com.garberen.android.ui.events

import android.view.View
import com.garberen.android.util.ThrottledClickListener

class RsvpButtonClickListener(
    private val throttleMillis: Long,
    private val fragment: EventDetailsFragment
) : ThrottledClickListener(throttleMillis) {
    override fun onThrottledClick(v: View) {
        fragment.rsvpAction?.let { it() }
    }
}

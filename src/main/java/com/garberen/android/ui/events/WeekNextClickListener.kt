/*
 * Forwards throttled clicks to the week fragment's navigation listener to move to the next week;
 * nothing happens while no listener is set.
 */
package com.garberen.android.ui.events

import android.view.View
import com.garberen.android.util.ThrottledClickListener

internal class WeekNextClickListener(private val debounceMs: Long,
                                     intervalMillis: Long,
                                     private val fragment: WeekFragment) :
        ThrottledClickListener(intervalMillis) {
    override fun onThrottledClick(v: View) {
        fragment.navigationListener?.onNextWeek()
    }
}

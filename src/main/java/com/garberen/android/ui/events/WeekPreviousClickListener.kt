/*
 * On each throttled click, asks the week fragment's navigation listener for the previous week;
 * once detached, nothing happens.
 */
package com.garberen.android.ui.events

import android.view.View
import com.garberen.android.util.ThrottledClickListener

class WeekPreviousClickListener(delay: Long, intervalMillis: Long, private val fragment: WeekFragment) : ThrottledClickListener(intervalMillis) {
    override fun onThrottledClick(view: View) {
        fragment.navigationListener?.onPreviousWeek()
    }
}

/*
 * Calls logout on the Application singleton after a tap passes the throttle; it needs no activity,
 * so it takes only the interval.
 */
package com.garberen.android.ui.home.settings

import android.view.View
import com.garberen.android.Application
import com.garberen.android.util.ThrottledClickListener

internal class SignOutClick constructor(intervalMillis: Long) : ThrottledClickListener(intervalMillis) {
    override fun onThrottledClick(v: View) {
        val app = Application.getInstance()
        app.logout()
    }
}

/*
 * Starts the notification settings screen on a tap that ThrottledClickListener passes through; no
 * result is expected back.
 */
package com.garberen.android.ui.home.settings

import android.content.Intent
import android.view.View
import com.garberen.android.ui.settings.NotificationSettingsActivity
import com.garberen.android.util.ThrottledClickListener

internal class NotificationClick constructor(intervalMillis: Long, private val activity: SettingsActivity) : ThrottledClickListener(intervalMillis) {
    override fun onThrottledClick(v: View) {
        val intent = Intent(activity, NotificationSettingsActivity::class.java)
        activity.startActivity(intent)
    }
}

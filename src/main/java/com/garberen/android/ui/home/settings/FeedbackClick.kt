/*
 * Starts the feedback screen with a plain startActivity, so no result is routed back to
 * SettingsActivity.
 */
package com.garberen.android.ui.home.settings

import android.content.Intent
import android.view.View
import com.garberen.android.ui.settings.CreateFeedbackActivity
import com.garberen.android.util.ThrottledClickListener

/**
 * Opens the feedback screen; taps are throttled by intervalMillis.
 */
internal class FeedbackClick constructor(intervalMillis: Long, private val activity: SettingsActivity) : ThrottledClickListener(intervalMillis) {
    override fun onThrottledClick(v: View) {
        val intent = Intent(activity, CreateFeedbackActivity::class.java)
        activity.startActivity(intent)
    }
}

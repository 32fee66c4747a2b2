/*
 * Reads the privacy policy URL from string resources and hands it to SettingsActivity.showUrl,
 * which displays the shared web dialog.
 */
package com.garberen.android.ui.home.settings

import android.view.View
import com.garberen.android.util.ThrottledClickListener
import com.garberen.bakerblock.R

internal class PrivacyPolicyClick constructor(intervalMillis: Long, private val activity: SettingsActivity) : ThrottledClickListener(intervalMillis) {
    override fun onThrottledClick(v: View) {
        val url = activity.getString(R.string.config_url_privacy_policy)
        activity.showUrl(url)
    }
}

/*
 * Reads the terms of service URL from string resources and passes it to SettingsActivity.showUrl
 * to load in the shared web dialog.
 */
package com.garberen.android.ui.home.settings

import android.view.View
import com.garberen.android.util.ThrottledClickListener
import com.garberen.bakerblock.R

internal class TermsOfServiceClick constructor(intervalMillis: Long, private val activity: SettingsActivity) : ThrottledClickListener(intervalMillis) {
    override fun onThrottledClick(v: View) {
        val url = activity.getString(R.string.config_url_terms_of_service)
        activity.showUrl(url)
    }
}

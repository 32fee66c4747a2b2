package com.garberen.android.ui.home

import com.garberen.android.ui.home.settings.SettingsActivity

class SettingsNavigationRunnable(private val activity: NavDrawerActivity) : Runnable {
    override fun run() {
        activity.startActivity(SettingsActivity.createIntent(activity))
        activity.overridePendingTransition(0, 0)
        // The home screen is kept on the back stack; other screens are replaced.
        if (!activity.checkHomeScreen()) {
            activity.finish()
        }
    }
}

/*
 * Opens the home screen with no transition animation and always finishes the current activity,
 * unlike the other navigation runnables, which check the home screen first.
 */
package com.garberen.android.ui.home

import com.garberen.android.ui.home.myunit.HomeActivity

class HomeNavigationRunnable(private val activity: NavDrawerActivity) : Runnable {
    override fun run() {
        activity.startActivity(HomeActivity.createIntent(activity))
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }
}

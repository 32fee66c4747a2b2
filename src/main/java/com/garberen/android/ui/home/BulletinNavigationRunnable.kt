/*
 * Opens the bulletin screen with no transition animation, and finishes the current activity unless
 * activity.checkHomeScreen() returns true, in which case it stays behind on the back stack.
 */
package com.garberen.android.ui.home

import com.garberen.android.ui.home.bulletin.BulletinActivity

class BulletinNavigationRunnable(private val activity: NavDrawerActivity) : Runnable {
    override fun run() {
        activity.startActivity(BulletinActivity.createIntent(activity))
        activity.overridePendingTransition(0, 0)
        if (!activity.checkHomeScreen()) {
            activity.finish()
        }
    }
}

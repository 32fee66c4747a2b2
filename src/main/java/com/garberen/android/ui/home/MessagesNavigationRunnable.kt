/*
 * Opens the messages screen with no transition animation, and finishes the current activity unless
 * activity.checkHomeScreen() returns true, in which case it stays behind on the back stack.
 */
package com.garberen.android.ui.home

import com.garberen.android.ui.home.messages.MessagesActivity

class MessagesNavigationRunnable(private val activity: NavDrawerActivity) : Runnable {
    override fun run() {
        activity.startActivity(MessagesActivity.createIntent(activity))
        activity.overridePendingTransition(0, 0)
        if (!activity.checkHomeScreen()) {
            activity.finish()
        }
    }
}

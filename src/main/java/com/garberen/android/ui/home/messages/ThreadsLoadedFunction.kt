/*
 * Handles a successful load: it clears any error snackbar, stops the refresh spinner, reports the
 * unread count and queues the threads into the adapter.
 */
package com.garberen.android.ui.home.messages

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garberen.android.ViewIdResources
import com.garberen.android.model.MessageThread

internal class ThreadsLoadedFunction(
    private val activity: MessagesActivity
) : (List<MessageThread>) -> Unit {
    override fun invoke(messageThreads: List<MessageThread>) {
        activity.snackbar?.dismiss()

        activity.findViewById<SwipeRefreshLayout>(ViewIdResources.messageThreadSwipeRefreshLayout).isRefreshing = false
        // Counts threads whose isRead is false; for example, 5 threads with 2 unread report 2.
        activity.updateMessageUnreadCount(messageThreads.count { !it.isRead })

        activity.adapter.enqueueThreads(messageThreads)
    }
}

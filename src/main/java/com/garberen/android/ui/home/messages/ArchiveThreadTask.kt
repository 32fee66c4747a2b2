/*
 * Runs as a callback that dismisses any open snackbar, drops one thread from the adapter, then
 * reloads threads with true.
 */
package com.garberen.android.ui.home.messages

import com.garberen.android.model.MessageThread

internal class ArchiveThreadTask(
    private val activity: MessagesActivity,
    private val thread: MessageThread
) : () -> Unit {
    override fun invoke() {
        activity.apply {
            snackbar?.dismiss()
            adapter.removeThread(thread)
            loadThreads(true)
        }
    }
}

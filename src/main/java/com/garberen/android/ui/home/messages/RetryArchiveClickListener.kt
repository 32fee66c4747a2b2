package com.garberen.android.ui.home.messages

import android.view.View

internal class RetryArchiveClickListener(private val parent: ArchiveErrorHandler) : View.OnClickListener {
    /**
     * Retry repeats the archive callback for the same thread.
     */
    override fun onClick(view: View) {
        // The thread is read from the handler at tap time, not when the listener was created.
        parent.activity.onMessageThreadArchived(parent.thread)
    }
}

/*
 * Computes the DiffUtil result between two thread lists off the main thread and then posts that
 * result to the given Handler, where DispatchUpdatesRunnable passes it to the adapter.
 */
package com.garberen.android.ui.home.messages

import android.os.Handler
import androidx.recyclerview.widget.DiffUtil
import com.garberen.android.model.MessageThread

/**
 * Runnable used to calculate the diff between two message thread lists.
 */
internal class CalculateDiffRunnable(internal val adapter: MessageThreadAdapter,
                                     internal val oldThreads: List<MessageThread>,
                                     internal val newThreads: List<MessageThread>,
                                     private val handler: Handler) : Runnable {

    override fun run() {
        // Both lists must stay unchanged while this runs, because the callback reads them by
        // position from this worker thread.
        val diffResult = DiffUtil.calculateDiff(MessageThreadDiffCallback(oldThreads, newThreads))
        handler.post(DispatchUpdatesRunnable(this, diffResult))
    }
}

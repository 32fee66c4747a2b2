/*
 * Adapter for the thread list that applies each new list through a DiffUtil diff computed on a
 * background thread. Lists wait in pendingUpdates and are diffed one at a time, in order; the
 * result returns through the Handler to finishUpdate, which applies it and starts the next list.
 * Because of this, each diff is taken against the list the adapter is actually showing. Row
 * actions reach each view holder as the constructor's callbacks.
 */
package com.garberen.android.ui.home.messages

import android.os.Handler
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.model.MessageThread
import com.garberen.android.util.multiselector.MultiSelector
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R
import java.util.ArrayDeque
import java.util.Queue

class MessageThreadAdapter(
    private val multiSelector: MultiSelector<String>,
    private val onMessageThreadsUpdated: (List<MessageThread>) -> Unit,
    private val onMessageThreadClicked: (MessageThread) -> Unit,
    private val onMessageThreadMarkedRead: (MessageThread) -> Unit,
    private val onMessageThreadArchived: (MessageThread) -> Unit
) : RecyclerView.Adapter<MessageThreadViewHolder>() {

    /**
     * The head is the list currently being diffed, and later entries wait their turn.
     */
    private val pendingUpdates: Queue<List<MessageThread>> = ArrayDeque()
    private var threads: List<MessageThread> = emptyList()

    override fun getItemCount() = threads.size

    override fun onBindViewHolder(holder: MessageThreadViewHolder, position: Int) {
        holder.bind(threads[position])
        multiSelector.bindHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageThreadViewHolder {
        return MessageThreadViewHolder(
            parent.inflate(R.layout.message_thread_list_row),
            multiSelector,
            onMessageThreadClicked,
            onMessageThreadMarkedRead,
            onMessageThreadArchived
        )
    }

    /**
     * Goes through the same queue as a full reload, so it cannot race an update already being
     * diffed; it removes the thread from the newest list, queued or shown.
     */
    fun removeThread(messageThread: MessageThread) =
        (pendingUpdates.lastOrNull() ?: threads).filter { it.mainMessageId != messageThread.mainMessageId }
            .let { enqueueThreads(it) }

    /**
     * Threads whose mainMessageId is null are skipped, so the result can be shorter than
     * getItemCount.
     */
    fun getThreadIds() = mutableListOf<String>().apply {
        threads.forEach { thread ->
            thread.mainMessageId?.let { add(it) }
        }
    }

    /**
     * For example, if lists A, B and C are enqueued quickly, A is diffed at once; when it
     * finishes, B is diffed against A, then C against B.
     */
    fun enqueueThreads(messageThreads: List<MessageThread>) {
        pendingUpdates.add(messageThreads)

        // If there's more than one update, it's waiting in the queue.
        if (pendingUpdates.size > 1) return

        submitThreads(messageThreads)
    }

    private fun submitThreads(messageThreads: List<MessageThread>) {
        val oldThreads = threads
        // Handler() binds to the calling thread's Looper, so the diff result is handed back on
        // that thread, and that thread must have a Looper.
        val handler = Handler()
        Thread(CalculateDiffRunnable(this, oldThreads, messageThreads, handler)).start()
    }

    /* package */ internal fun finishUpdate(messageThreads: List<MessageThread>, diffResult: DiffUtil.DiffResult) {
        pendingUpdates.remove()
        applyUpdate(messageThreads, diffResult)

        if (pendingUpdates.isNotEmpty()) {
            submitThreads(pendingUpdates.peek())
        }
    }

    private fun applyUpdate(messageThreads: List<MessageThread>, diffResult: DiffUtil.DiffResult) {
        // threads is replaced before dispatching, so rows rebound by the notify calls read the new
        // list.
        threads = messageThreads
        diffResult.dispatchUpdatesTo(this)

        onMessageThreadsUpdated(threads)
    }
}

/*
 * Tells DiffUtil how two thread lists line up: rows match by mainMessageId, and a matched row
 * counts as changed only when its read state or message count differs.
 */
package com.garberen.android.ui.home.messages

import androidx.recyclerview.widget.DiffUtil
import com.garberen.android.model.MessageThread

class MessageThreadDiffCallback(
    private val oldMessageThreads: List<MessageThread>,
    private val newMessageThreads: List<MessageThread>
) : DiffUtil.Callback() {

    override fun getNewListSize() = newMessageThreads.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Kotlin == is null-safe, so two threads that both have a null mainMessageId count as the
        // same item.
        return oldMessageThreads[oldItemPosition].mainMessageId == newMessageThreads[newItemPosition].mainMessageId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldThread = oldMessageThreads[oldItemPosition]
        val newThread = newMessageThreads[newItemPosition]
        // Any other property is not compared, so a thread whose read flag and count are unchanged
        // is not rebound.
        return oldThread.isRead == newThread.isRead &&
                oldThread.messageCount == newThread.messageCount
    }

    override fun getOldListSize() = oldMessageThreads.size
}

/*
 * Handles a tap on a thread row. In selection mode it toggles the row in the multi-selector and in
 * the holder's look; otherwise it opens the thread and marks it read on the spot.
 */
package com.garberen.android.ui.home.messages

import android.view.View
import android.widget.ImageView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.MessageThread
import com.garberen.android.util.setVisible

internal class RowClickListener(private val holder: MessageThreadViewHolder,
                                private val thread: MessageThread) : View.OnClickListener {
    override fun onClick(v: View) {
        if (holder.multiSelector.isSelectable()) {
            // When currently multi-selecting, change the state of the selected item.
            val isSelected = holder.multiSelector.isSelected(holder.threadId)
            // The selector and the holder are flipped together so the stored selection and the
            // row's look stay in step.
            holder.multiSelector.setSelected(holder.threadId, !isSelected)
            holder.setSelected(!isSelected)
        } else {
            holder.onMessageThreadClicked(thread)
            // Setting isRead here hides the unread dot at once, before any reload reports the new
            // state.
            thread.isRead = true
            holder.itemView.findViewById<ImageView>(ViewIdResources.messageThreadRowUnreadDotImage).setVisible(!thread.isRead)
        }
    }
}

/*
 * Handles a tap on a row's mark-read control by telling the holder, closing the swiped-open row
 * and hiding the unread dot right away.
 */
package com.garberen.android.ui.home.messages

import android.view.View
import android.widget.ImageView
import com.daimajia.swipe.SwipeLayout
import com.garberen.android.ViewIdResources
import com.garberen.android.model.MessageThread
import com.garberen.android.util.setVisible

internal class MarkReadClickListener(private val holder: MessageThreadViewHolder,
                                     private val thread: MessageThread) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.onMessageThreadMarkedRead(thread)
        // The row and its dot are updated at once, without waiting for the request that
        // onMessageThreadMarkedRead may start.
        holder.itemView.findViewById<SwipeLayout>(ViewIdResources.messageThreadRowSwipeLayout).close(true)
        holder.itemView.findViewById<ImageView>(ViewIdResources.messageThreadRowUnreadDotImage).setVisible(false)
    }
}

/*
 * Forwards a click on the archive control to the holder, together with the thread this listener
 * was built for.
 */
package com.garberen.android.ui.home.messages

import android.view.View
import com.garberen.android.model.MessageThread

internal class ArchiveClickListener(private val holder: MessageThreadViewHolder,
                                   private val thread: MessageThread) : View.OnClickListener {
    override fun onClick(v: View) = holder.onMessageThreadArchived(thread)
}

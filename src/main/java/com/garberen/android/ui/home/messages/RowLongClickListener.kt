/*
 * A long press enters selection mode and selects the pressed row, and it consumes the event only
 * in that case.
 */
package com.garberen.android.ui.home.messages

import android.view.View

internal class RowLongClickListener(private val holder: MessageThreadViewHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        if (!holder.multiSelector.isSelectable()) {
            holder.multiSelector.setSelectable(true)
            holder.multiSelector.setSelected(holder.threadId, true)
            holder.setSelected(true)
            return true
        }

        // When selection mode is already on, false leaves the event unconsumed, so it is not
        // handled here.
        return false
    }
}

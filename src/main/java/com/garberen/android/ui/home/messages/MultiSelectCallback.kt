/*
 * Drives the contextual action bar used to select message threads, reading and changing the
 * activity's multi-selector. Archive and mark-read pass the currently selected ids to the
 * activity, and select-all feeds the adapter's thread ids to the selector. Closing the mode turns
 * selection off and tells the activity.
 */
package com.garberen.android.ui.home.messages

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import com.garberen.bakerblock.R

class MultiSelectCallback(private val activity: MessagesActivity) : ActionMode.Callback {
    /**
     * Opening the action mode titles the bar with the current selection count, e.g. "3". The
     * activity opened it, so it is not notified again (that started a second mode, endlessly).
     */
    override fun onCreateActionMode(mode: androidx.appcompat.view.ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.menu_messages_multi_select, menu)

        val count = activity.multiSelector.selectedIds().size
        mode.title = count.toString()

        return true
    }

    /**
     * Returning false tells ActionMode the menu was not changed, so it stays as inflated.
     */
    override fun onPrepareActionMode(mode: androidx.appcompat.view.ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: androidx.appcompat.view.ActionMode, item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.messagesMultiSelectArchiveAll -> {
                // The ids are read at click time, so they reflect any select-all done earlier in
                // the same mode.
                val ids = activity.multiSelector.selectedIds()
                activity.archiveThreads(ids)
                true
            }
            R.id.messagesMultiSelectMarkAsRead -> {
                val ids = activity.multiSelector.selectedIds()
                activity.markThreadsRead(ids)
                true
            }
            R.id.messagesMultiSelectSelectAll -> {
                activity.multiSelector.selectAll(activity.adapter.getThreadIds())
                true
            }
            else -> false
        }
    }

    /**
     * Runs however the mode ends, such as a back press, so selection mode is cleared here rather
     * than in each item handler.
     */
    override fun onDestroyActionMode(mode: androidx.appcompat.view.ActionMode) {
        activity.multiSelector.isSelectable = false
        activity.onSelectionChanged(false)
    }
}

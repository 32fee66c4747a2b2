/*
 * Handles toolbar menu clicks: save-and-quit passes SaveAndFinishAction to runSaveAction, and
 * every other item, a null one included, goes to the activity's handleMenuItem.
 */
package com.garberen.android.ui.moveinreport

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.garberen.bakerblock.R

internal class ToolbarMenuListener(val activity: MoveInReportRoomActivity) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.action_save_and_quit -> {
                activity.runSaveAction(SaveAndFinishAction(this))
                // Returning true marks the save-and-quit click as consumed.
                true
            }

            else -> activity.handleMenuItem(item)
        }
    }
}

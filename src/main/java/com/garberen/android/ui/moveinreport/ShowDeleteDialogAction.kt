/*
 * Asks the user to confirm deleting one attachment of a room item; cancel just closes the dialog,
 * while the delete button hands both ids to ConfirmDeleteClickListener, which asks the activity to
 * delete.
 */
package com.garberen.android.ui.moveinreport

import android.app.AlertDialog
import com.garberen.bakerblock.R

/**
 * owner stays public because ConfirmDeleteClickListener reaches the activity through owner.owner.
 */
internal class ShowDeleteDialogAction(val owner: RoomStateFactory) : (String, String) -> Unit {
    override fun invoke(roomItemId: String, attachmentId: String) {
        showDeleteDialog(roomItemId, attachmentId)
    }

    fun showDeleteDialog(roomItemId: String, attachmentId: String) {
        AlertDialog.Builder(owner.activity)
            .setTitle(R.string.move_in_report_dialog_delete_title)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(
                R.string.move_in_report_dialog_delete, ConfirmDeleteClickListener(this, roomItemId, attachmentId)
            )
            .show()
    }
}

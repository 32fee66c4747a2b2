/*
 * Dialog button handler that asks the room activity to delete one attachment of one room item.
 */
package com.garberen.android.ui.moveinreport

import android.content.DialogInterface

internal class ConfirmDeleteClickListener(
    private val owner: ShowDeleteDialogAction, private val roomItemId: String, private val attachmentId: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // The activity is reached through the dialog action's owning factory; which button fired
        // is not checked.
        owner.owner.activity.deleteAttachment(roomItemId, attachmentId)
    }
}

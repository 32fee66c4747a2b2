/*
 * Removes one attachment from the on-screen room item list by item and attachment id, then shows a
 * success toast; it makes no server call itself.
 */
package com.garberen.android.ui.moveinreport

import com.garberen.android.util.makeToast
import com.garberen.bakerblock.R

internal class DeletePhotoAction(
    private val activity: MoveInReportRoomActivity, private val roomItemId: String, private val attachmentId: String
) : () -> Unit {
    override fun invoke(): Unit = deletePhotoAndNotify()
    private fun deletePhotoAndNotify() {
        activity.roomItemsAdapter.removeAttachment(roomItemId, attachmentId)
        activity.makeToast(R.string.move_in_report_photo_delete_success)
    }
}

/*
 * Builds the room items adapter for the activity's current room, turning each report item, in
 * order, into a display state with its id, name, attachment ids and urls, issue text and issue
 * flag.
 */
package com.garberen.android.ui.moveinreport

import com.garberen.android.model.MoveInReportItem
import com.garberen.android.model.MoveInReportItemAttachment

internal class RoomStateFactory(val activity: MoveInReportRoomActivity) : () -> RoomItemsAdapter {
    override fun invoke(): RoomItemsAdapter {
        val roomItemStates: List<RoomItemsAdapter.RoomItemState> = activity.room.moveInReportItems.map { item: MoveInReportItem ->
            RoomItemsAdapter.RoomItemState(
                id = item.id,
                name = item.name,
                itemAttachments = item.attachments.map() { attachment: MoveInReportItemAttachment ->
                    AttachmentsAdapter.Attachment(id = attachment.id, url = attachment.url)
                },
                issueText = item.issueText,
                hasIssue = item.isHasIssue
            )
        }

        // Both actions hold this factory, so item selection and delete requests reach the activity
        // through its activity property.
        return RoomItemsAdapter(roomItemStates, PhotoItemSelectedAction(this), ShowDeleteDialogAction(this))
    }
}

/*
 * Finds the room this screen was launched for by matching the intent's room id against the rooms
 * of the activity's loaded report.
 */
package com.garberen.android.ui.moveinreport

import com.garberen.android.model.MoveInReportRoom

internal class ResolveRoomFromIntent(val activity: MoveInReportRoomActivity) : () -> MoveInReportRoom {
    override fun invoke(): MoveInReportRoom {
        // Missing extras or a missing room id throw at once instead of showing an empty screen.
        val roomId = activity.intent.extras?.getString("com.garberen.android.extras.room_id")
            ?: throw IllegalStateException("Cannot start MoveInReportRoomActivity without roomId")

        val rooms = activity.moveInReport.rooms

        // The first room with a matching id wins; no match throws rather than returning null.
        return rooms.firstOrNull { room -> room.id == roomId }
            ?: throw IllegalStateException("Cannot start MoveInReportRoomActivity, could not find room with id: $roomId")
    }
}

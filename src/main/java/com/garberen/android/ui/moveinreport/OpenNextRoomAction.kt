/*
 * Launches the room one position before roomIndex in the report's room list, then finishes this
 * screen either way.
 */
package com.garberen.android.ui.moveinreport

internal class OpenNextRoomAction(private val activity: MoveInReportRoomActivity) : () -> Unit {
    override fun invoke(): Unit = openNextRoom()
    private fun openNextRoom() {
        // An index of -1 (roomIndex 0) or past the end gives null, so nothing starts and the
        // screen just closes.
        val moveInReportRoom = activity.moveInReport.rooms.getOrNull(activity.roomIndex - 1)
        if (moveInReportRoom != null) {
            activity.startActivity(
                MoveInReportRoomActivity.Navigator.createIntent(activity, moveInReportRoom.id, activity.moveInReportId)
            )
        }
        activity.finish()
    }
}

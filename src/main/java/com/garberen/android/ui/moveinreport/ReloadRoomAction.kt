/*
 * Wraps the activity's reloadRooms call as a no-argument function for callbacks.
 */
package com.garberen.android.ui.moveinreport

internal class ReloadRoomAction(val activity: MoveInReportRoomActivity) : () -> Unit {
    override fun invoke(): Unit = reloadRooms()
    private fun reloadRooms() = activity.reloadRooms()
}

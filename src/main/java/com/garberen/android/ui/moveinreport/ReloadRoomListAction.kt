package com.garberen.android.ui.moveinreport

/**
 * Calls the same activity reload as ReloadRoomAction; only the class name differs.
 */
internal class ReloadRoomListAction(val activity: MoveInReportRoomActivity) : () -> Unit {
    override fun invoke() = reloadRoomList()
    private fun reloadRoomList() {
        activity.reloadRooms()
    }
}

/*
 * Wraps the activity's duplicateRoom call as a no-argument function usable as a callback.
 */
package com.garberen.android.ui.moveinreport

internal class DuplicateRoomReference(private val activity: MoveInReportRoomActivity) : () -> Unit {
    override fun invoke(): Unit = onDuplicateRoom()
    private fun onDuplicateRoom(): Unit = activity.duplicateRoom()
}

/*
 * Wraps the activity's completeRoom call as a no-argument function usable as a callback.
 */
package com.garberen.android.ui.moveinreport

internal class CompleteRoomReference(private val activity: MoveInReportRoomActivity) : () -> Unit {
    override fun invoke(): Unit = onCompleteRoom()
    private fun onCompleteRoom(): Unit = activity.completeRoom()
}

/*
 * Wraps the activity's skipOrCompleteRoom call as a no-argument function usable as a callback.
 */
package com.garberen.android.ui.moveinreport

internal class SkipOrCompleteRoomReference(private val activity: MoveInReportRoomActivity) : () -> Unit {
    override fun invoke(): Unit = onSkipOrCompleteRoom()
    private fun onSkipOrCompleteRoom(): Unit = activity.skipOrCompleteRoom()
}

/*
 * Wraps the activity's skipRoom call as a no-argument function for callbacks.
 */
package com.garberen.android.ui.moveinreport

internal class SkipRoomReference(private val activity: MoveInReportRoomActivity) : () -> Unit {
    override fun invoke(): Unit = onSkipRoom()
    private fun onSkipRoom(): Unit = activity.skipRoom()
}

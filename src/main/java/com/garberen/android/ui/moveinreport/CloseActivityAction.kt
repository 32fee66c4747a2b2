/*
 * Exposes finishing the room activity as a no-argument function value for callback parameters.
 */
package com.garberen.android.ui.moveinreport

internal class CloseActivityAction(private val activity: MoveInReportRoomActivity) : () -> Unit {
    override fun invoke() = closeActivity()
    private fun closeActivity() {
        activity.finish()
    }
}

/*
 * Reads the first-run flag from the launch intent's extras; it is false when the extras or the key
 * are absent.
 */
package com.garberen.android.ui.moveinreport

internal class IsFirstRunProvider(val activity: MoveInReportRoomActivity) : () -> Boolean {
    override fun invoke() = isFirstRun()
    private fun isFirstRun(): Boolean =
        activity.intent.extras?.getBoolean("com.garberen.android.extras.first_run_through") ?: false
}

/*
 * Callable action that proceeds through the room activity when canProceed allows it, and otherwise
 * finishes the activity.
 */
package com.garberen.android.ui.moveinreport

class FinishOrProceedAction(private val activity: MoveInReportRoomActivity) : () -> Unit {
    override fun invoke() = this.finishOrProceed()

    fun finishOrProceed() {
        if (activity.canProceed()) {
            activity.proceed()
        } else {
            activity.finish()
        }
    }
}

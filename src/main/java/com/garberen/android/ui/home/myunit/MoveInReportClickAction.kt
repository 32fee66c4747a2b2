package com.garberen.android.ui.home.myunit

import com.garberen.android.model.MoveInReport

/**
 * Callback that holds a move-in report and passes it, with the activity, to
 * HomeActivity.forwardShowMoveInReport.
 */
internal class MoveInReportClickAction(private val moveInReport: MoveInReport, private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        HomeActivity.forwardShowMoveInReport(activity, moveInReport)
    }
}

/*
 * Retrofit callback for a move-in report request. Either outcome first dismisses the progress
 * dialog. A successful response stores the returned report in the Application, then opens the
 * summary screen when the constructor's report is started and the room screen when it is not. An
 * HTTP error or a network failure shows the same long toast.
 */
package com.garberen.android.ui.home.myunit

import android.widget.Toast
import com.garberen.android.Application
import com.garberen.android.moveinreport.MoveInReportApi.MoveInReportResponse
import com.garberen.android.model.MoveInReport
import com.garberen.android.ui.moveinreport.MoveInReportRoomActivity
import com.garberen.android.ui.moveinreport.summary.MoveInReportSummaryActivity
import com.garberen.android.util.makeToast
import com.garberen.bakerblock.R
import com.afollestad.materialdialogs.MaterialDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MoveInReportCallback(
    private val activity: HomeActivity,
    private val progressDialog: MaterialDialog,
    private val moveInReport: MoveInReport
) : Callback<MoveInReportResponse> {
    override fun onResponse(call: Call<MoveInReportResponse>?, response: Response<MoveInReportResponse>) {
        // Dismissed before the status check, so the dialog closes for every response code.
        progressDialog.dismiss()
        if (response.isSuccessful) {
            Application.getInstance().apply {
                // The stored report comes from the response body, not from the moveInReport field.
                val report = response.body()!!.moveInReport
                setMoveInReport(report)
            }

            // The screen is chosen from the report passed to the constructor, not from the one
            // just returned by the server.
            if (moveInReport.isStarted) {
                activity.startActivity(MoveInReportSummaryActivity.newIntent(activity))
            } else {
                activity.startActivity(MoveInReportRoomActivity.newIntent(activity))
            }
        } else {
            activity.makeToast(R.string.move_in_report_error_communicating_with_server, Toast.LENGTH_LONG)
        }
    }

    /**
     * Runs when no HTTP response arrives at all, so the dialog still has to be dismissed here.
     */
    override fun onFailure(call: Call<MoveInReportResponse>?, t: Throwable) {
        progressDialog.dismiss()
        activity.makeToast(R.string.move_in_report_error_communicating_with_server, Toast.LENGTH_LONG)
    }
}

/*
 * Handles a save reply: a null or non-2xx response shows an error toast, otherwise the returned
 * report is stored in the application singleton and the follow-up callback runs.
 */
package com.garberen.android.ui.moveinreport

import android.widget.Toast
import com.garberen.android.Application
import com.garberen.android.moveinreport.MoveInReportApi.MoveInReportResponse
import com.garberen.android.util.makeToast
import com.garberen.bakerblock.R
import retrofit2.Response

internal class SaveResponseHandler(
    private val activity: MoveInReportRoomActivity, private val callback: () -> Unit
) : (Response<MoveInReportResponse>?) -> Unit {
    override fun invoke(response: Response<MoveInReportResponse>?) = handleSaveResponse(response)
    private fun handleSaveResponse(response: Response<MoveInReportResponse>?) {
        // Dismissed before branching, so the dialog closes on both success and error.
        activity.savingDialog.dismiss()

        if (response == null || !response.isSuccessful) {
            activity.makeToast(R.string.move_in_report_error_communicating_with_server, Toast.LENGTH_LONG)
        } else {
            // A missing body passes null to setMoveInReport.
            Application.getInstance().setMoveInReport(response.body()?.moveInReport)
            // Runs only after the new report is stored, and never on an error response.
            callback()
        }
    }
}

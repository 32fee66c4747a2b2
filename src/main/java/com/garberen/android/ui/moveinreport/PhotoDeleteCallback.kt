/*
 * Retrofit callback for a photo delete request: any HTTP response, successful or not, goes to
 * onSuccess, while a network or conversion failure shows a delete failure toast.
 */
package com.garberen.android.ui.moveinreport

import com.garberen.android.moveinreport.MoveInReportApi.MoveInReportResponse
import com.garberen.android.util.makeToast
import com.garberen.bakerblock.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PhotoDeleteCallback(
    val onSuccess: (Response<MoveInReportResponse>) -> Unit,
    val activity: MoveInReportRoomActivity
) : Callback<MoveInReportResponse> {
    /**
     * Error status codes also arrive here, so onSuccess has to check the response itself.
     */
    override fun onResponse(call: Call<MoveInReportResponse>, response: Response<MoveInReportResponse>) {
        onSuccess(response)
    }

    override fun onFailure(call: Call<MoveInReportResponse>, error: Throwable) {
        activity.makeToast(R.string.move_in_report_photo_delete_failure)
    }
}

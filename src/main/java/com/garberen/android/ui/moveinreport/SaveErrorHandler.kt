/*
 * Handles a failed save by hiding the activity's saving dialog and showing a long
 * server-communication error toast.
 */
package com.garberen.android.ui.moveinreport

import android.widget.Toast
import com.garberen.android.util.makeToast
import com.garberen.bakerblock.R

internal class SaveErrorHandler(val activity: MoveInReportRoomActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = onSaveFailure(error)
    private fun onSaveFailure(error: Throwable) {
        // hide leaves the dialog undismissed, unlike the dismiss call in SaveResponseHandler.
        activity.savingDialog.hide()
        activity.makeToast(R.string.move_in_report_error_communicating_with_server, Toast.LENGTH_LONG)
    }
}

/*
 * Handles the reply to the renewal submission, and both outcomes first hide the activity's saving
 * dialog. Success finishes the activity with RESULT_OK and a success toast. Any other result shows
 * a toast with an error message.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE") // android-all makes Throwable.printStackTrace() look like a java.base member of kotlin.Throwable
package com.garberen.android.ui.leaserenewal

import android.app.Activity
import com.garberen.android.api.SuccessResponse
import com.garberen.android.api.MessageResponse
import com.garberen.android.util.makeToast
import com.garberen.bakerblock.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubmitRenewalCallback(
    private val activity: LeaseRenewalSignatureActivity
): Callback<SuccessResponse> {

    override fun onFailure(call: Call<SuccessResponse>?, t: Throwable) {
        activity.savingDialog.hide()
        activity.makeToast(R.string.network_error_message)
        t.printStackTrace()
    }

    override fun onResponse(call: Call<SuccessResponse>?, response: Response<SuccessResponse>) {
        activity.savingDialog.hide()

        // Success needs a 2xx status and a body whose success flag is true. A missing body or a
        // false flag takes the error branch.
        if (response.isSuccessful && response.body()?.success == true) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()

            activity.makeToast(R.string.lease_renewal_message_success)
        } else {
            // A missing error body, an exception while converting it, or a null message all fall
            // back to the generic network error text.
            val message = (response.errorBody()
                ?.let { runCatching { MessageResponse.createConverter().convert(it) }.getOrNull() }
                ?.message
                ?: activity.getString(R.string.network_error_message))

            activity.makeToast(message)
        }
    }
}

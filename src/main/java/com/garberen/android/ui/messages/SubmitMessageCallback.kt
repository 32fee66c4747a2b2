/*
 * Handles the result of submitting a new message. A successful response that has a body deletes
 * the cached message threads file. It then opens either the home screen or the messages screen,
 * each with the same success string, and finishes the form. Any other response shows the API error
 * in a Snackbar under the subject input. Both callbacks end by dismissing the progress dialog and
 * re-enabling the send item.
 */
package com.garberen.android.ui.messages

import android.content.Intent
import android.widget.EditText
import com.garberen.android.ViewIdResources
import com.garberen.android.api.ApiRequest
import com.garberen.android.api.SuccessResponse
import com.garberen.android.ui.home.messages.MessagesActivity
import com.garberen.android.ui.home.myunit.HomeActivity
import com.garberen.android.util.errorMessage
import com.garberen.android.util.showSnackbar
import com.garberen.bakerblock.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubmitMessageCallback(
        private val activity: NewMessageActivity
) : Callback<SuccessResponse> {

    override fun onResponse(call: Call<SuccessResponse>?, response: Response<SuccessResponse>) {
        val body = response.body()
        // A 2xx response with a null body is treated as an error and takes the Snackbar branch.
        if (response.isSuccessful && body != null) {
            // Delete message threads cache file.
            ApiRequest.deleteCacheFile("message_threads.json")

            val intent: Intent
            // isHomeFlow alone decides which screen receives the success message.
            if (activity.isHomeFlow) {
                intent = HomeActivity.createIntent(activity, R.string.msg_message_submitted_successfully)
            } else {
                intent = MessagesActivity.createIntent(activity, R.string.msg_message_submitted_successfully)
            }
            activity.startActivity(intent)
            activity.finish()

        } else {
            // API error shown as a Snackbar.
            val message = response.errorMessage()
            activity.findViewById<EditText>(ViewIdResources.newMessageSubjectInput).showSnackbar(message)
        }

        // Runs after both branches, so the dialog is also dismissed on the success path after
        // finish().
        activity.progressDialog.dismiss()
        activity.sendItem?.isEnabled = true
    }

    override fun onFailure(call: Call<SuccessResponse>?, t: Throwable) {
        // Network error shown as a Snackbar.
        activity.findViewById<EditText>(ViewIdResources.newMessageSubjectInput).showSnackbar(null)
        activity.progressDialog.dismiss()
        activity.sendItem?.isEnabled = true
    }

}

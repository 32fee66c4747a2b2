/*
 * Handles a failed archive request by showing a snackbar with the request's message, or the
 * archive error string through orDefault, plus a retry action built from this handler. The
 * snackbar is shown first and then passed to MessagesActivity.setSnackbarOf.
 */
package com.garberen.android.ui.home.messages

import com.garberen.android.api.ApiRequest
import com.garberen.android.model.MessageThread
import com.garberen.android.util.orDefault
import com.garberen.bakerblock.R
import org.json.JSONObject

// The thread is kept for the retry listener.
internal class ArchiveErrorHandler(val activity: MessagesActivity, val thread: MessageThread) :
    (Int?, String?, ApiRequest?, JSONObject?) -> Unit {
    override fun invoke(code: Int?, message: String?, request: ApiRequest?, json: JSONObject?) {
        val defaultMessage = activity.getString(R.string.error_archiving_message_thread)
        val snackbar = MessagesActivity.makeSnackbarOf(activity, message.orDefault(defaultMessage))
        // The listener gets this handler, and through it the activity and thread, so a retry can
        // reach both.
        snackbar.setAction(R.string.retry, RetryArchiveClickListener(this))
        snackbar.show()

        MessagesActivity.setSnackbarOf(activity, snackbar)
    }
}

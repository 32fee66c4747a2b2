package com.garberen.android.ui.authorizedentrants

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import com.garberen.android.Application
import com.garberen.android.api.ApiRequest
import com.garberen.android.api.SnackbarErrorHandler
import org.json.JSONObject

/**
 * Goes back to Home, which reloads the user and shows the new row, with the given message; a
 * failure shows a snackbar and enables the submit button again.
 */
class VisitorCreatedCallback(private val activity: Activity,
                             private val submitButton: View,
                             @StringRes private val successMessage: Int) : SnackbarErrorHandler(submitButton) {

    /**
     * Home receives the message to show, and finishing removes this form so Back does not return
     * to it.
     */
    override fun onSuccess(json: JSONObject) {
        Application.openHome(activity, successMessage)
        activity.finish()
    }

    override fun onFailure(status: Int?, message: String?, request: ApiRequest, response: JSONObject?) {
        // The base handler reports the error first; the button is enabled again so the same form
        // can be resubmitted.
        super.onFailure(status, message, request, response)
        submitButton.isEnabled = true
    }
}

/*
 * Handles the result of archiving a guest: on success it shows a toast and then runs onDeleted,
 * and on failure it only shows a failure toast, so onDeleted is not called.
 */
package com.garberen.android.ui.home.myunit.cards

import android.content.Context
import android.widget.Toast
import com.garberen.android.api.ApiRequest
import com.garberen.android.util.makeToast
import com.garberen.bakerblock.R
import org.json.JSONObject

class GuestDeleteCallback(private val context: Context,
                          private val onDeleted: () -> Unit) : ApiRequest.ApiRequestCallback {
    override fun onSuccess(jsonResult: JSONObject) {
        context.makeToast(R.string.message_my_unit_visitor_delete_success, Toast.LENGTH_SHORT)
        onDeleted()
    }

    /**
     * Status code, message and response are ignored, so every failure shows the same toast.
     */
    override fun onFailure(statusCode: Int?, message: String?, failedRequest: ApiRequest, response: JSONObject?) {
        context.makeToast(R.string.message_delete_action_failure, Toast.LENGTH_SHORT)
    }
}

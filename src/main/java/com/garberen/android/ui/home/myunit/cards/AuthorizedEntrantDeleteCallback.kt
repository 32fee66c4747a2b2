/*
 * Handles the result of an authorized-entrant delete request. Success shows a confirmation toast
 * and then runs the supplied callback. Failure shows a generic delete-failure toast and never runs
 * the callback, so whatever the callback does happens only after a confirmed delete.
 */
package com.garberen.android.ui.home.myunit.cards

import android.content.Context
import android.widget.Toast
import com.garberen.android.api.ApiRequest
import com.garberen.android.util.makeToast
import com.garberen.bakerblock.R
import org.json.JSONObject

class AuthorizedEntrantDeleteCallback(private val context: Context, private val callback: () -> Unit) : ApiRequest.ApiRequestCallback {

    override fun onSuccess(jsonResult: JSONObject) {
        context.makeToast(R.string.message_my_unit_authorized_entrant_delete_success, Toast.LENGTH_SHORT)

        callback()
    }

    override fun onFailure(errorCode: Int?, message: String?, failedRequest: ApiRequest, json: JSONObject?) {
        context.makeToast(R.string.message_delete_action_failure, Toast.LENGTH_SHORT)
    }
}

/*
 * Handles the result of a reservation delete, reading the context and callback from the owning
 * ReservationOptionsListener. Success shows a toast and then runs the owner's callback, which
 * removes the row. Failure only shows a toast, so the row stays.
 */
package com.garberen.android.ui.home.myunit.cards

import android.widget.Toast
import com.garberen.android.api.ApiRequest
import com.garberen.android.util.makeToast
import com.garberen.bakerblock.R
import org.json.JSONObject

class ReservationDeleteCallback(private val owner: ReservationOptionsListener) : ApiRequest.ApiRequestCallback {

    override fun onSuccess(jsonResult: JSONObject) {
        owner.context.makeToast(R.string.message_my_unit_reservation_delete_success, Toast.LENGTH_SHORT)

        owner.callback()
    }

    override fun onFailure(errorCode: Int?, message: String?, failedRequest: ApiRequest, json: JSONObject?) {
        owner.context.makeToast(R.string.message_delete_action_failure, Toast.LENGTH_SHORT)
    }
}

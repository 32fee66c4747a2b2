/*
 * Calls success when marking a thread read succeeds, but onFailure has an empty body, so errors
 * reach no caller.
 */
package com.garberen.android.api.message

import com.garberen.android.api.ApiRequest
import org.json.JSONObject

class MarkReadHandler(private val success: () -> Unit) : ApiRequest.ApiRequestCallback {

    override fun onSuccess(jsonResult: JSONObject) {
        success()
    }

    override fun onFailure(code: Int?, message: String?, request: ApiRequest?, response: JSONObject?) {

    }
}

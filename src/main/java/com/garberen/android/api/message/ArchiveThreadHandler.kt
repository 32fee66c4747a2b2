/*
 * Adapts ApiRequestCallback to two lambdas: success ignores the JSON result and takes no
 * arguments, while failure passes all four error values through unchanged.
 */
package com.garberen.android.api.message

import com.garberen.android.api.ApiRequest
import org.json.JSONObject

class ArchiveThreadHandler(private val success: () -> Unit,
                           private val failure: (Int?, String?, ApiRequest?, JSONObject?) -> Unit) : ApiRequest.ApiRequestCallback {

    override fun onSuccess(jsonResult: JSONObject) {
        success()
    }

    override fun onFailure(code: Int?, message: String?, request: ApiRequest?, response: JSONObject?) {
        failure(code, message, request, response)
    }
}

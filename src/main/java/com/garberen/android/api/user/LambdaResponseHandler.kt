/*
 * Adapts two Kotlin functions to ApiRequest.ApiRequestCallback, passing each success or failure
 * through unchanged to the matching function.
 */
package com.garberen.android.api.user

import com.garberen.android.api.ApiRequest
import org.json.JSONObject

// Forwards request results to the given callbacks.
class LambdaResponseHandler internal constructor(
    private val successCallback: Function1<JSONObject, Unit>,
    private val failureCallback: Function4<Int?, String?, ApiRequest, JSONObject?, Unit>
) : ApiRequest.ApiRequestCallback {
    override fun onSuccess(jsonResult: JSONObject) {
        successCallback(jsonResult)
    }

    /**
     * Every argument is passed on as received, so a null code, message or response reaches
     * failureCallback as null.
     */
    override fun onFailure(code: Int?, message: String?, failedRequest: ApiRequest, response: JSONObject?) {
        failureCallback(code, message, failedRequest, response)
    }
}

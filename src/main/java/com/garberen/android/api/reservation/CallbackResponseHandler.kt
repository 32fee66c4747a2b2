/*
 * Adapts a pair of Kotlin lambdas to ApiRequest.ApiRequestCallback, so callers can pass closures
 * instead of a callback object. Each callback method passes its arguments unchanged to the
 * matching lambda.
 */
package com.garberen.android.api.reservation

import com.garberen.android.api.ApiRequest
import org.json.JSONObject

internal class CallbackResponseHandler(
    private val success: (jsonResult: JSONObject) -> Unit,
    private val failure: (
        statusCode: Int?,
        message: String?,
        request: ApiRequest?,
        json: JSONObject?
    ) -> Unit
) : ApiRequest.ApiRequestCallback {

    override fun onSuccess(jsonResult: JSONObject) {
        success(jsonResult)
    }

    override fun onFailure(
        statusCode: Int?,
        message: String?,
        request: ApiRequest?,
        json: JSONObject?
    ) {
        failure(statusCode, message, request, json)
    }
}

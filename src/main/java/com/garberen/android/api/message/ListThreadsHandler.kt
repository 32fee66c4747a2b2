/*
 * Turns a successful thread-list response into MessageThread models and hands the list to the
 * callback, while failures go straight to the failure lambda.
 */
package com.garberen.android.api.message

import com.garberen.android.api.ApiRequest
import com.garberen.android.model.MessageThread
import org.json.JSONObject

class ListThreadsHandler(private val callback: (List<MessageThread>) -> Unit,
                         private val failure: (Int?, String?, ApiRequest?, JSONObject?) -> Unit) : ApiRequest.ApiRequestCallback {

    override fun onSuccess(jsonResult: JSONObject) {
        // getJSONArray throws if message_threads is missing, and an empty array yields an empty
        // list.
        val messageThreadsJson = jsonResult.getJSONArray("message_threads")
        // Maps indexes in order, so the list keeps the server's order.
        val messageThreads = (0 until messageThreadsJson.length()).map {
            MessageThread(messageThreadsJson.getJSONObject(it))
        }

        callback(messageThreads)
    }

    override fun onFailure(code: Int?, message: String?, request: ApiRequest?, response: JSONObject?) {
        failure(code, message, request, response)
    }
}

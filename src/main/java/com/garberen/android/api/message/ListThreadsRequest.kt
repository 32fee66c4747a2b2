/*
 * Builds a GET for the thread list with shallow set to true, and load runs it with a
 * ListThreadsHandler made from the caller's lambdas.
 */
package com.garberen.android.api.message

import com.garberen.android.api.ApiRequest
import com.garberen.android.model.MessageThread
import org.json.JSONObject

class ListThreadsRequest(handler: ApiRequest.ApiRequestCallback) : ApiRequest("message_threads.json", ApiRequest.HttpMethod.GET, handler) {

    init {
        queryParams.put("shallow", "true")
    }

    companion object {
        fun load(forceRefresh: Boolean, success: (List<MessageThread>) -> Unit, failure: (Int?, String?, ApiRequest?, JSONObject?) -> Unit) {
            ListThreadsRequest(ListThreadsHandler(success, failure)).apply {
                // Set before execute so the flag applies to this run.
                setForceRefresh(forceRefresh)
                execute()
            }
        }
    }
}

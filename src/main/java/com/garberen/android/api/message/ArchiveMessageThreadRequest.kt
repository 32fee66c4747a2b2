/*
 * Posts an archive request for one message thread, sending the thread's main message id, and
 * routes the outcome through ArchiveThreadHandler to the caller's success and failure lambdas.
 */
package com.garberen.android.api.message

import com.garberen.android.api.ApiRequest
import com.garberen.android.model.MessageThread
import org.json.JSONObject

class ArchiveMessageThreadRequest(messageThread: MessageThread, handler: ApiRequest.ApiRequestCallback) : ApiRequest("message_threads/archive.json", ApiRequest.HttpMethod.POST, 0L, handler) {

    init {
        queryParams.put("message_id", messageThread.mainMessageId)
        // Sets the thread list path as this request's cache key, the same value MarkReadRequest
        // sets.
        cacheKeys = arrayOf("message_threads.json")
    }

    companion object {
        fun archive(messageThread: MessageThread, success: () -> Unit, failure: (Int?, String?, ApiRequest?, JSONObject?) -> Unit) {
            ArchiveMessageThreadRequest(messageThread, ArchiveThreadHandler(success, failure)).execute()
        }
    }
}

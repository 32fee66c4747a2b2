/*
 * Posts a mark-read request for one message id, with the thread list path as its cache key, and
 * reports only success through MarkReadHandler.
 */
package com.garberen.android.api.message

import com.garberen.android.api.ApiRequest

class MarkReadRequest(messageId: String, handler: ApiRequest.ApiRequestCallback) : ApiRequest("message_threads/mark_read.json", ApiRequest.HttpMethod.POST, handler) {

    init {
        queryParams.put("message_id", messageId)
        cacheKeys = arrayOf("message_threads.json")
    }

    companion object {
        fun markRead(messageId: String, success: () -> Unit) {
            MarkReadRequest(messageId, MarkReadHandler(success)).execute()
        }
    }

}

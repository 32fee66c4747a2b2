/*
 * Builds a POST to one maintenance request's reply endpoint, putting the reply text into the
 * inherited query parameters under reply_text.
 */
package com.garberen.android.api.maintenance

import com.garberen.android.api.ApiRequest

class MaintenanceReplyRequest(maintenanceRequestId: String, replyText: String, handler: ApiRequest.ApiRequestCallback) :
    ApiRequest("maintenance_requests/$maintenanceRequestId/reply.json", ApiRequest.HttpMethod.POST, handler) {

    init {
        queryParams.put("reply_text", replyText)
    }
}

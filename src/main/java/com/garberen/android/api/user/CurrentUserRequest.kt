package com.garberen.android.api.user

import com.garberen.android.api.ApiRequest
import org.json.JSONObject

/**
 * A cacheTime of 0 keeps the answer out of the cache.
 */
class CurrentUserRequest(handler: ApiRequest.ApiRequestCallback) : ApiRequest("users/current.json", ApiRequest.HttpMethod.GET, 0, handler) {

    companion object {

        /**
         * The request is built and executed at once, and the caller receives no handle to it.
         */
        fun fetch(success: ((JSONObject) -> Unit), failure: ((Int?, String?, ApiRequest, JSONObject?) -> Unit)) {
            CurrentUserRequest(LambdaResponseHandler(success, failure)).execute()
        }
    }
}

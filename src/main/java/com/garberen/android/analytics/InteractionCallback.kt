/*
 * Logs the outcome of one app-interaction tracking request. A non-2xx response is logged at debug
 * level with its HTTP status message. A transport failure is logged as an error with its
 * throwable. Nothing is retried.
 */
package com.garberen.android.analytics

import com.garberen.android.analytics.MDTracker.AppInteractionRequest
import com.garberen.android.api.SuccessResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InteractionCallback(private val request: AppInteractionRequest) : Callback<SuccessResponse> {

    override fun onResponse(call: Call<SuccessResponse>?, response: Response<SuccessResponse>) {
        if (response.isSuccessful()) {
            timber.log.Timber.d("Successfully tracked ${request.appInteraction}")
        } else {
            timber.log.Timber.d("Failed to track ${request.appInteraction} because ${response.message()}")
        }
    }

    override fun onFailure(call: Call<SuccessResponse>?, t: Throwable) {
        timber.log.Timber.e(t, "Failed to track ${request.appInteraction}")
    }
}

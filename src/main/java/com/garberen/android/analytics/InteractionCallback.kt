package com.garberen.android.analytics

import com.garberen.android.analytics.MDTracker.AppInteractionRequest
import com.garberen.android.api.SuccessResponse

import j.b_2
import j.d_2
import j.v

class InteractionCallback(private val request: AppInteractionRequest) : d_2<SuccessResponse> {

    override fun a(call: b_2<SuccessResponse>?, response: v<SuccessResponse>) {
        // A response that arrives with a failure status is logged, not thrown, so tracking never
        // interrupts the caller.
        if (response.d()) {
            k.a.b_2.a("Successfully tracked ${request.appInteraction}")
        } else {
            k.a.b_2.a("Failed to track ${request.appInteraction} because ${response.e()}")
        }
    }

    /**
     * Network failures are logged along with the request that failed.
     */
    override fun a(call: b_2<SuccessResponse>?, t: Throwable) {
        k.a.b_2.a(t, "Failed to track ${request.appInteraction}")
    }
}

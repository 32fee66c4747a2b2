package com.garberen.android.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that adds the shared device headers (token, API version, app version,
 * device info) to every request.
 */
internal class HeaderInterceptor private constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The header values are read again on each request, so a changed token applies from the
        // next call onward.
        val request = chain.request().newBuilder()
        for ((name, value) in DeviceHeaders.allHeaders()) {
            request.addHeader(name, value)
        }
        return chain.proceed(request.build())
    }

    companion object {
        /**
         * One shared, stateless instance serves every client this code builds.
         */
        val INSTANCE: HeaderInterceptor = HeaderInterceptor()
    }
}

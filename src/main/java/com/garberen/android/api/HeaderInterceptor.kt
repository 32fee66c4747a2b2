package com.garberen.android.api

import g.B
import g.N

/**
 * Interceptor that adds the shared device headers (token, API version, app version,
 * device info) to every request.
 */
internal class HeaderInterceptor private constructor() : B {
    override fun intercept(chain: B.a_2): N {
        // The header values are read again on each request, so a changed token applies from the
        // next call onward.
        val request = chain.a().f()
        for ((name, value) in DeviceHeaders.allHeaders()) {
            request.a(name, value)
        }
        return chain.a(request.a())
    }

    companion object {
        /**
         * One shared, stateless instance serves every client this code builds.
         */
        val INSTANCE: HeaderInterceptor = HeaderInterceptor()
    }
}

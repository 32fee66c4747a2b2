package com.garberen.android.api

import com.garberen.android.Application
import com.garberen.android.util.GsonHolder

import g.F

/**
 * Lazily creates and caches the app's Retrofit instance.
 */
object Api {
    private var retrofitInstance: j.x? = null

    /**
     * Resets the cached retrofit instance.
     */
    @JvmStatic
    fun reset() {
        // The next retrofit call rebuilds the client and reads the base URL again, so a changed
        // endpoint takes effect.
        retrofitInstance = null
    }

    @JvmStatic
    fun retrofit(): j.x {
        // The first call builds the instance and later calls reuse it until reset clears it.
        if (retrofitInstance == null) {
            retrofitInstance = j.x.a_2().apply {
                a(baseUrl())
                a(createHttpClient())
                a(d.f.a.a.a.a.c_2.a.a())
                a(j.a.a.a_2.a(GsonHolder.getGson()))
            }.a()
        }
        return retrofitInstance!!
    }

    private fun createHttpClient(): F {
        val logInterceptor = g.b.a_2().apply {
            // Logging is set to NONE, so request bodies and headers such as the token are never
            // logged.
            a(g.b.a_2.a_3.NONE)
        }

        return F.a_2().apply {
            a(logInterceptor)
            a(HeaderInterceptor.INSTANCE)
        }.a()
    }

    /**
     * The endpoint must end with a slash for the "api/" path to join onto it.
     */
    private fun baseUrl(): String = "${Application.getInstance().endpoint}api/"
}

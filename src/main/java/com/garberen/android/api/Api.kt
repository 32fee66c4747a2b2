/*
 * Builds one Retrofit client on first use and returns that same client until reset clears it,
 * after which the next call builds a new one from the current endpoint. Every request passes
 * through a logging interceptor set to log nothing and then the shared header interceptor, and
 * bodies are converted with the app's Gson.
 */
package com.garberen.android.api

import com.garberen.android.Application
import com.garberen.android.util.GsonHolder

import okhttp3.OkHttpClient

/**
 * Lazily creates and caches the app's Retrofit instance.
 */
object Api {
    private var retrofitInstance: retrofit2.Retrofit? = null

    /**
     * Resets the cached retrofit instance.
     */
    @JvmStatic
    fun reset() {
        // Only the endpoint is fixed at build time; headers are read on each request, so a reset
        // is needed only when the endpoint changes.
        retrofitInstance = null
    }

    @JvmStatic
    fun retrofit(): retrofit2.Retrofit {
        if (retrofitInstance == null) {
            retrofitInstance = retrofit2.Retrofit.Builder().apply {
                baseUrl(baseUrl())
                client(createHttpClient())
                addCallAdapterFactory(com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory())
                addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(GsonHolder.getGson()))
            }.build()
        }
        return retrofitInstance!!
    }

    private fun createHttpClient(): OkHttpClient {
        val logInterceptor = okhttp3.logging.HttpLoggingInterceptor().apply {
            setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE)
        }

        return OkHttpClient.Builder().apply {
            addInterceptor(logInterceptor)
            addInterceptor(HeaderInterceptor.INSTANCE)
        }.build()
    }

    /**
     * The endpoint is joined directly to "api/", so it needs its own trailing slash for the paths
     * to resolve beneath it.
     */
    private fun baseUrl(): String = "${Application.getInstance().endpoint}api/"
}

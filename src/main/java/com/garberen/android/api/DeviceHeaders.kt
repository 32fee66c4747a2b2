/*
 * Assembles the header map sent with API requests, mixing fixed version strings, device details
 * read once, and the token and app name read fresh from the application object. Callers get either
 * the full set or just the token, API version and domain.
 */
package com.garberen.android.api

import android.os.Build

import com.garberen.android.Application

/**
 * Shared request headers.
 *
 * [allHeaders] is added to every API request by [HeaderInterceptor].
 */
object DeviceHeaders {
    private const val HEADER_API_TOKEN = "X-Mobile-Doorman-Token"
    private const val HEADER_API_VERSION = "X-Mobile-Doorman-Api-Version"
    private const val HEADER_APP_NAME = "X-Mobile-Doorman-Domain"
    private const val HEADER_APP_VERSION = "X-Mobile-Doorman-App-Version"
    private const val HEADER_APP_BUILD_NUMBER = "X-Mobile-Doorman-App-Build-Number"
    private const val HEADER_DEVICE = "X-Mobile-Doorman-Device-Name"
    private const val HEADER_DEVICE_PLATFORM = "X-Mobile-Doorman-Device-Platform"
    private const val HEADER_DEVICE_PLATFORM_VERSION = "X-Mobile-Doorman-Device-Version"

    private const val API_VERSION = "9"
    private const val DEVICE_PLATFORM = "Android"
    private const val APP_VERSION = "3.17"
    private const val APP_BUILD_NUMBER = "10"

    /**
     * Build fields are captured once when the object first loads, with null replaced by an empty
     * string so every header value is non-null.
     */
    private val deviceModel: String = Build.MODEL ?: ""
    private val osVersion: String = Build.VERSION.RELEASE ?: ""

    /**
     * Builds a new map on each call, so a token stored after sign-in goes out on the next request
     * without rebuilding the client.
     */
    @JvmStatic
    fun allHeaders(): Map<String, String> {
        return mapOf(
            HEADER_API_TOKEN to token,
            HEADER_API_VERSION to API_VERSION,
            HEADER_APP_NAME to appName,
            HEADER_APP_VERSION to APP_VERSION,
            HEADER_APP_BUILD_NUMBER to APP_BUILD_NUMBER,
            HEADER_DEVICE to deviceModel,
            HEADER_DEVICE_PLATFORM to DEVICE_PLATFORM,
            HEADER_DEVICE_PLATFORM_VERSION to osVersion,
        )
    }

    val appName: String
        get() = Application.getInstance().appName

    /**
     * A missing token is sent as an empty header value rather than leaving the header out.
     */
    val token: String
        get() = Application.getInstance().token ?: ""

    /**
     * Only the token, API version and domain headers.
     */
    fun baseHeaders(): Map<String, String> {
        // Holds the same values as the first three entries of allHeaders.
        return mapOf(
            HEADER_API_TOKEN to token,
            HEADER_API_VERSION to API_VERSION,
            HEADER_APP_NAME to appName,
        )
    }
}

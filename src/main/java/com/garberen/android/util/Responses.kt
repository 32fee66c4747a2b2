package com.garberen.android.util

import com.garberen.android.api.MessageResponse
import retrofit2.Response

/**
 * The `message` of the error body, or null when there is no body or it is not a message response.
 */
fun Response<*>.errorMessage(): String? = try {
  // Any failure while converting the body gives null instead of throwing.
  errorBody()?.let { MessageResponse.createConverter().convert(it)?.message }
} catch (e: Exception) {
  null
}

/**
 * Logs at error level unless another level is given.
 */
fun reportError(message: String, level: String = "error", extras: Map<String, String?> = emptyMap()) =
    CrashReporter.captureMessage(message, level, extras)

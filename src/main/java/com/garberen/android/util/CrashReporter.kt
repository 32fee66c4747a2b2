/*
 * Sends messages and exceptions to Timber, turning a level name into an Android log priority.
 */
package com.garberen.android.util

import android.util.Log
import timber.log.Timber

/**
 * Reports go to the log; there is no crash-report server.
 */
object CrashReporter {

  @JvmStatic
  fun captureMessage(message: String) = captureMessage(message, "info", emptyMap())

  @JvmStatic
  fun captureMessage(message: String, level: String, extras: Map<String, String?>) {
    Timber.log(priority(level), if (extras.isEmpty()) message else "$message $extras")
  }

  @JvmStatic
  @JvmOverloads
  fun captureException(throwable: Throwable, level: String = "error") {
    Timber.log(priority(level), throwable)
  }

  /**
   * Any name other than debug, info or warning, including "error" and misspellings, logs at
   * Log.ERROR.
   */
  private fun priority(level: String) = when (level) {
    "debug" -> Log.DEBUG
    "info" -> Log.INFO
    "warning" -> Log.WARN
    else -> Log.ERROR
  }
}

/*
 * Base activity that reports its screenName to analytics on every resume.
 */
package com.garberen.android.util

import androidx.appcompat.app.AppCompatActivity
import com.garberen.android.Application

abstract class TrackedActivity : AppCompatActivity() {

  abstract val screenName: String

  override fun onResume() {
    super.onResume()
    // This runs on every onResume, so returning from another screen logs the view again; override
    // shouldTrackScreen to suppress it.
    if (shouldTrackScreen()) {
      Application.sendScreenView(screenName)
    }
  }

  open fun shouldTrackScreen() = true
}

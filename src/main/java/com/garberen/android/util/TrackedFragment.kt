/*
 * Base fragment that reports its screenName on every resume and calls clearBinding once its view
 * is destroyed.
 */
package com.garberen.android.util

import androidx.fragment.app.Fragment
import com.garberen.android.Application

abstract class TrackedFragment : Fragment() {

  abstract val screenName: String

  override fun onResume() {
    super.onResume()
    if (shouldTrackScreen()) {
      Application.sendScreenView(screenName)
    }
  }

  /**
   * Subclasses drop their view references here, since the fragment can outlive its view.
   */
  open fun clearBinding() {}

  open fun shouldTrackScreen() = true

  override fun onDestroyView() {
    super.onDestroyView()
    // Called after super.onDestroyView, once the view hierarchy is gone.
    clearBinding()
  }
}

/*
 * Passes a value on to the wrapped observer only if this wrapper is the first to claim the pending
 * flag for that value.
 */
package com.garberen.android.util

import androidx.lifecycle.Observer

internal class OnceObserver<T>(
    private val liveData: SingleEventLiveData<T>,
    private val observer: Observer<in T>) : Observer<T> {

  override fun onChanged(t: T) {
    // The atomic swap from true to false lets exactly one wrapper see each value set.
    if (liveData.pending.compareAndSet(true, false)) {
      observer.onChanged(t)
    }
  }
}

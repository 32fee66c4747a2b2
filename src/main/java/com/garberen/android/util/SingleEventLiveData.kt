/*
 * LiveData that delivers each value to a single observer once. setValue raises the pending flag,
 * and every registered observer is wrapped in a OnceObserver that clears the flag before
 * forwarding. Values set while no observer is active are dropped, not stored.
 */
package com.garberen.android.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventLiveData<T> : MutableLiveData<T>() {

  /**
   * Set to true by setValue and cleared atomically by the first OnceObserver to receive the value.
   */
  internal val pending = AtomicBoolean(false)

  override fun setValue(t: T?) {
    // With no active observer the value is discarded, and anything observing later does not
    // receive it.
    if (hasActiveObservers()) {
      pending.set(true)
      super.setValue(t)
    }
  }

  override fun observe(
      owner: LifecycleOwner,
      observer: Observer<in T>) {
    // Extra observers are still added, but only one of them gets each value.
    if (hasActiveObservers()) {
      Timber.w("Multiple observers registered but only one will be notified of changes.")
    }

    // Observe the internal MutableLiveData
    super.observe(owner, OnceObserver(this, observer))
  }
}

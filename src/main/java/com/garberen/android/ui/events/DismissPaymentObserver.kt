/*
 * Removes the payment form fragment, found by its tag, whenever the observed signal fires; the
 * emitted value is ignored.
 */
package com.garberen.android.ui.events

import androidx.lifecycle.Observer

internal class DismissPaymentObserver(private val activity: EventsActivity) : Observer<Any?> {
  override fun onChanged(t: Any?) {
    val paymentFragment = activity.supportFragmentManager.findFragmentByTag(PURCHASE_FORM_FRAG_TAG)
    // When no payment form is attached, a signal does nothing.
    if (paymentFragment != null) {
      val transaction = activity.supportFragmentManager.beginTransaction()
      transaction.remove(paymentFragment)
      transaction.commit()
    }
  }
}

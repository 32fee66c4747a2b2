/*
 * Toasts each error message and, when the payment form is shown, lets its payment sheet be
 * cancelled again.
 */
package com.garberen.android.ui.events

import androidx.lifecycle.Observer
import com.garberen.android.payment.PurchaseOptionsFragment
import com.garberen.android.util.toastNetworkError

internal class ErrorMessageObserver(private val activity: EventsActivity) : Observer<String?> {
  override fun onChanged(message: String?) {
    activity.toastNetworkError(message)
    // The safe cast gives null if the tag is missing or names another fragment type, so that step
    // is skipped.
    val paymentForm = activity.supportFragmentManager.findFragmentByTag(PURCHASE_FORM_FRAG_TAG) as? PurchaseOptionsFragment
    paymentForm?.enablePaymentSheetCancel()
  }
}

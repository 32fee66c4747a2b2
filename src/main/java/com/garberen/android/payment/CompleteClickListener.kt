/*
 * Click handler for the payment sheet's complete button; the throttle interval is passed straight
 * to the superclass.
 */
package com.garberen.android.payment

import android.view.View
import android.widget.Button
import com.garberen.android.ViewIdResources
import com.garberen.android.util.ThrottledClickListener

class CompleteClickListener(
    intervalMillis: Long,
    private val fragment: PaymentBottomSheetFragment,
    private val view: View
) : ThrottledClickListener(intervalMillis) {

    override fun onThrottledClick(v: View) {
        // The button is disabled first, so it stays off even when completeCallback is null.
        view.findViewById<Button>(ViewIdResources.bsPaymentCompleteButton).isEnabled = false
        fragment.completeCallback?.invoke()
    }
}

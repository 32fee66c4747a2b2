/*
 * Bottom sheet that shows a purchase summary built from a PaymentArguments and lets the user
 * confirm it. newInstance stores the arguments in the fragment's Bundle, onCreate reads them back,
 * and onViewCreated fills the title, info lines, price, payment method and button text. Taps on
 * the complete button go through CompleteClickListener, which disables the button and invokes
 * completeCallback.
 */
package com.garberen.android.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garberen.android.ViewIdResources
import com.garberen.android.util.setTextOrHide
import com.garberen.bakerblock.R

open class PaymentBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var paymentArguments: PaymentArguments

    /**
     * This is not part of the arguments Bundle, so the host must assign it; when it is null, a tap
     * only disables the button.
     */
    var completeCallback: (() -> Unit)? = null

    companion object {
        fun newInstance(paymentArguments: PaymentArguments) = PaymentBottomSheetFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable("ARGUMENTS", paymentArguments)
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated reads paymentArguments; a missing Bundle or key fails at
        // once with IllegalArgumentException.
        paymentArguments = arguments?.getParcelable("ARGUMENTS") ?: throw IllegalArgumentException("ARGUMENTS is required")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_dialog_fragment_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The 500 ms interval goes to the throttled listener, which gets the root view so it can
        // find this same button.
        view.findViewById<Button>(ViewIdResources.bsPaymentCompleteButton)?.setOnClickListener(
            CompleteClickListener(500, this, view))
        view.findViewById<TextView>(ViewIdResources.bsPaymentTitle).text =
            getString(R.string.bs_payment_title_purchase, paymentArguments.purchaseOptionName)
        view.findViewById<TextView>(ViewIdResources.bsPaymentInfoLine1).text = paymentArguments.line1
        view.findViewById<TextView>(ViewIdResources.bsPaymentInfoLine2).text = paymentArguments.line2
        val line3 = view.findViewById<TextView>(ViewIdResources.bsPaymentInfoLine3)
        line3.setTextOrHide(paymentArguments.line3)
        view.findViewById<TextView>(ViewIdResources.bsPaymentPrice).text = paymentArguments.price
        view.findViewById<TextView>(ViewIdResources.bsPaymentMethod).text = paymentArguments.paymentMethod
        // completeAction is a resource id, so its text is looked up first and then placed into the
        // button's format string.
        val completeActionText = getString(paymentArguments.completeAction)
        view.findViewById<Button>(ViewIdResources.bsPaymentCompleteButton).text =
            getString(R.string.bs_payment_button_complete, completeActionText)
    }
}

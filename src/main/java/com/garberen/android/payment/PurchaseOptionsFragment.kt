/*
 * Shows a spinner of purchase options from a parcelled PurchaseOptionsArguments, displays the
 * chosen option's price, and on Next opens a PaymentBottomSheetFragment with that option's payment
 * details. The arguments are read in onCreate, and every other member depends on them, so
 * instances must come from newInstance. The sheet is registered under a fixed tag in the child
 * fragment manager, which is how enablePaymentSheetCancel and hideLoading find it later. When the
 * sheet reports completion it becomes non-cancelable and the chosen option goes to
 * onPurchaseOptionSelected.
 */
package com.garberen.android.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import com.garberen.android.ViewIdResources
import com.garberen.android.model.PurchaseOption
import com.garberen.android.util.TrackedFragment
import com.garberen.bakerblock.R
import kotlinx.android.synthetic.main.fragment_purchase_options.view.*

class PurchaseOptionsFragment : TrackedFragment() {

    // Holds a string resource id in the arguments and is resolved on first use, so reading it
    // before onCreate sets the lateinit arguments throws.
    private val purchaseType: String by lazy { getString(purchaseOptionsArguments.purchaseType) }

    override val screenName: String
        get() = purchaseOptionsArguments.screenName

    // Set by the host and called with the chosen option only after the payment sheet's complete
    // callback fires, not when the spinner changes.
    var onPurchaseOptionSelected: ((PurchaseOption) -> Unit)? = null

    private lateinit var purchaseOptionsArguments: PurchaseOptionsArguments

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrong-typed parcel fails fast here instead of later in onViewCreated.
        purchaseOptionsArguments = arguments?.getParcelable<PurchaseOptionsArguments>(ARGUMENTS)
                ?: throw IllegalArgumentException("ARGUMENTS is required")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_purchase_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = PurchaseOptionsAdapter(requireContext(), purchaseOptionsArguments.purchaseOptions)
        view.purchaseOptionsSpinner.adapter = adapter
        view.purchaseOptionsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (view?.tag as? PurchaseOption)?.let {
                    showSelectedPrice(it)
                }
            }
        }
        view.purchaseOptionsSpinner.run {
            val selectedPosition = selectedItemPosition
            // Fills the price label for the starting selection, looked up by position in the same
            // list the adapter was given.
            showSelectedPrice(purchaseOptionsArguments.purchaseOptions[selectedPosition])
        }
        view.purchaseOptionsNextButton.setOnClickListener {
            (view.purchaseOptionsSpinner.selectedView.tag as? PurchaseOption)?.let {
                val paymentOptions = buildPaymentOptions(it)
                // Each Next tap builds a new sheet from the option currently shown in the spinner.
                PaymentBottomSheetFragment.newInstance(paymentOptions).run {
                    // The tag must match the one used by enablePaymentSheetCancel and hideLoading,
                    // or they find nothing.
                    show(this@PurchaseOptionsFragment.childFragmentManager, FRAG_TAG_PAYMENTS_BOTTOM_SHEET)
                    // Once payment completes the sheet can no longer be dismissed
                    completeCallback = {
                        isCancelable = false
                        onPurchaseOptionSelected?.invoke(it)
                    }
                }
            }
        }
    }

    // Does nothing when no sheet with the tag is attached.
    fun enablePaymentSheetCancel() {
        (childFragmentManager.findFragmentByTag(FRAG_TAG_PAYMENTS_BOTTOM_SHEET) as? PaymentBottomSheetFragment)
                ?.isCancelable = true
    }

    // After a failed purchase the sheet can be closed and Complete tapped again.
    fun hideLoading() {
        // The sheet becomes dismissible again, then its complete button is re-enabled; if the
        // sheet or its view is gone, both steps are skipped.
        enablePaymentSheetCancel()
        (childFragmentManager.findFragmentByTag(FRAG_TAG_PAYMENTS_BOTTOM_SHEET) as? PaymentBottomSheetFragment)
                ?.view?.findViewById<Button>(ViewIdResources.bsPaymentCompleteButton)?.isEnabled = true
    }

    private fun showSelectedPrice(purchaseOption: PurchaseOption) {
        val priceDisplay = getString(
                R.string.purchase_options_price_display,
                purchaseType,
                purchaseOption.price
        )
        // The safe call makes this a no-op once the fragment's view has been destroyed.
        view?.purchaseOptionsCurrentlySelectedPrice?.text = priceDisplay
    }

    // Name and price come from the selected option; the three lines, payment method and complete
    // action come from the fragment's arguments.
    private fun buildPaymentOptions(purchaseOption: PurchaseOption) = PaymentArguments(
            purchaseOptionName = purchaseOption.name,
            line1 = purchaseOptionsArguments.line1,
            line2 = purchaseOptionsArguments.line2,
            line3 = purchaseOptionsArguments.line3,
            price = purchaseOption.price,
            paymentMethod = purchaseOptionsArguments.paymentMethod,
            completeAction = purchaseOptionsArguments.completeAction
    )

    companion object {

        private const val ARGUMENTS = "ARGUMENTS"
        private const val FRAG_TAG_PAYMENTS_BOTTOM_SHEET = "FRAG_TAG_PAYMENTS_BOTTOM_SHEET"

        fun newInstance(purchaseOptionsArguments: PurchaseOptionsArguments) = PurchaseOptionsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARGUMENTS, purchaseOptionsArguments)
            }
        }
    }
}

/*
 * Makes a click anywhere on an option card toggle its radio button, then forwards the same click
 * to the optional delegate listener.
 */
package com.garberen.android.ui.leaserenewaloffers

import android.view.View
import android.widget.RadioButton
import com.garberen.android.ViewIdResources

internal class OptionClickListener(
    private val optionView: OfferOptionView,
    private val delegate: View.OnClickListener?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        optionView.findViewById<RadioButton>(ViewIdResources.leaseRenewalOfferOptionViewRadioButton)
            .also { it.isChecked = it.isChecked.not() }
        delegate?.onClick(v)
    }
}

/*
 * Styles one option card from its radio button's checked state. Checked raises the card to the
 * checked elevation and colors the rate text with a single color. Unchecked restores the unchecked
 * elevation and the rate's color state list.
 */
package com.garberen.android.ui.leaserenewaloffers

import android.content.res.ColorStateList
import android.widget.CompoundButton
import android.widget.TextView
import com.garberen.android.ViewIdResources

internal class OptionCheckedChangeListener(
    private val optionView: OfferOptionView,
    private val checkedElevation: Float,
    private val checkedRateColor: Int,
    private val uncheckedElevation: Float,
    private val uncheckedRateColor: ColorStateList?
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            optionView.cardElevation = checkedElevation
            optionView.findViewById<TextView>(ViewIdResources.leaseRenewalOfferOptionViewRate)
                .setTextColor(checkedRateColor)
        } else {
            optionView.cardElevation = uncheckedElevation
            // This uses the nullable ColorStateList overload, unlike the single int color used for
            // the checked state.
            optionView.findViewById<TextView>(ViewIdResources.leaseRenewalOfferOptionViewRate)
                .setTextColor(uncheckedRateColor)
        }
    }
}

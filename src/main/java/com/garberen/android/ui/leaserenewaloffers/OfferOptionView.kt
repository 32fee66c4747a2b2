/*
 * Builds one selectable rate card for the offer screen by inflating the option layout into a
 * CardView and filling in its rate and description text. Its checked state lives in the inner
 * radio button, which isChecked and setChecked read and write, so OfferOptionGroup can drive it as
 * a CheckableOption. Checked changes on that button go to OptionCheckedChangeListener along with
 * the card's checked and default elevation and rate color, and every click listener given to the
 * card is wrapped in OptionClickListener.
 */
package com.garberen.android.ui.leaserenewaloffers

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.garberen.bakerblock.R.id.leaseRenewalOfferOptionViewDescription
import com.garberen.bakerblock.R.id.leaseRenewalOfferOptionViewRadioButton
import com.garberen.bakerblock.R.id.leaseRenewalOfferOptionViewRate
import com.garberen.android.util.dpToPx
import com.garberen.bakerblock.R

@SuppressLint("ViewConstructor")
class OfferOptionView(
    context: Context,
    val optionId: String,
    rate: String,
    description: String
) : CardView(context), OfferOptionGroup.CheckableOption {

    init {
        // Below API 23 the card keeps its default foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val attrs = intArrayOf(android.R.attr.selectableItemBackgroundBorderless)
            val attr = context.obtainStyledAttributes(attrs)
            foreground = attr.getDrawable(0)
            // The TypedArray is recycled once the drawable has been read from index 0, the only
            // attribute asked for.
            attr.recycle()
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_lease_renewal_offer_option, this)
        findViewById<TextView>(leaseRenewalOfferOptionViewRate).text = rate
        findViewById<TextView>(leaseRenewalOfferOptionViewDescription).text = description

        // Installs the wrapping click listener even when no outer listener is given.
        setOnClickListener(null)

        // When checked, the rate text uses the primary color. Otherwise it goes back to its
        // color as first inflated, so read that color before any change.
        val checkedRateColor = ContextCompat.getColor(context, R.color.colorPrimary)
        val defaultRateColor = findViewById<TextView>(leaseRenewalOfferOptionViewRate).textColors
        val checkedCardElevation = context.dpToPx(8)
        val defaultCardElevation = context.dpToPx(2)
        // The card starts at the unchecked elevation until its radio button is checked.
        cardElevation = defaultCardElevation.toFloat()
        findViewById<RadioButton>(leaseRenewalOfferOptionViewRadioButton)
            .setOnCheckedChangeListener(
                OptionCheckedChangeListener(
                    this,
                    checkedCardElevation,
                    checkedRateColor,
                    defaultCardElevation,
                    defaultRateColor
                )
            )
    }

    override fun isChecked() = findViewById<RadioButton>(leaseRenewalOfferOptionViewRadioButton).isChecked

    override fun setChecked(checked: Boolean) {
        findViewById<RadioButton>(leaseRenewalOfferOptionViewRadioButton).isChecked = checked
    }

    /**
     * This also wraps the ClickListener that OfferOptionGroup installs when the card is added to
     * its layout, as well as the null passed from init.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(OptionClickListener(this, l))
    }
}

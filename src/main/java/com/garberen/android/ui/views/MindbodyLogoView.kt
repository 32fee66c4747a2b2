/*
 * An image view that always takes a fixed size from two dimension resources, shows a logo drawable
 * with a content description, and hands clicks to a listener built from the context.
 */
package com.garberen.android.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.garberen.bakerblock.R

class MindbodyLogoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * getDimension returns pixels as a float, and toInt truncates it, so 120.7 becomes 120.
     */
    private val logoWidth: Int = context.resources.getDimension(R.dimen.mindbody_logo_width).toInt()
    private val logoHeight: Int =
            context.resources.getDimension(R.dimen.mindbody_logo_height).toInt()


    init {
        setImageResource(R.drawable.mindbody_logo)
        contentDescription = context.getString(R.string.content_description_mindbody_logo)
        setOnClickListener(MindbodyLinkClickListener(context))
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Parent measure specs are ignored, so layout_width and layout_height settings do not
        // change the measured size.
        setMeasuredDimension(logoWidth, logoHeight)
    }

}

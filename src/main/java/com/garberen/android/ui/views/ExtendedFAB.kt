/*
 * A clickable frame with a ripple foreground, a background drawable and elevation that inflates
 * its own content and can show or hide its title text.
 */
package com.garberen.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.garberen.android.util.dpToPx
import com.garberen.bakerblock.R
import kotlinx.android.synthetic.main.view_extended_fab.view.*

/**
 * A Floating Action Button with a title and the ability to expand or collapse.
 */
class ExtendedFAB @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        foreground = ContextCompat.getDrawable(context, R.drawable.extended_fab_ripple)
        elevation = dpToPx(context, 6).toFloat()
        isClickable = true
        background = ContextCompat.getDrawable(context, R.drawable.extended_fab_background)
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_extended_fab, this)
    }


    fun setExtended(value: Boolean) {
        // GONE rather than INVISIBLE, so a collapsed button keeps no space for the title.
        extendedFabText.visibility = if (value) View.VISIBLE else View.GONE
    }

}

/*
 * Keeps the header's featured company label in step with the pager: each selected page writes its
 * deal's company into the label, and scroll events are ignored.
 */
package com.garberen.android.ui.home.deals

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.garberen.android.ViewIdResources
import com.garberen.android.model.Deal

class FeaturedPageListener(private val header: DealsHeaderViewHolder,
                           private val deals: List<Deal>) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        // NoOp
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // NoOp
    }

    /**
     * The pager's adapter is built on this same list, so position stays within its bounds.
     */
    override fun onPageSelected(position: Int) {
        header.itemView.findViewById<TextView>(ViewIdResources.rowFeaturedDealCompany).text = deals[position].company
    }
}

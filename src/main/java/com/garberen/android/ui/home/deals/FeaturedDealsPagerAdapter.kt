/*
 * Pages through a fixed list of featured deals: each page is inflated on demand with its deal's
 * image and a click listener, and is removed from the pager when destroyed.
 */
package com.garberen.android.ui.home.deals

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.garberen.android.ViewIdResources
import com.garberen.android.model.Deal
import com.garberen.android.util.inflate
import com.garberen.android.util.loadImage
import com.garberen.bakerblock.R

class FeaturedDealsPagerAdapter(private val featuredDeals: List<Deal>, val onDealClick: (deal: Deal) -> Unit) : PagerAdapter() {

    /**
     * The key instantiateItem returns is the page view itself, so a view matches only the key it
     * is equal to.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj as View
    }

    override fun getCount(): Int {
        return featuredDeals.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = container.inflate(R.layout.row_featured_deal)

        val deal = featuredDeals[position]
        val image = view.findViewById<ImageView>(ViewIdResources.rowFeaturedDealImage)

        image.loadImage(deal.imageUrl)

        view.setOnClickListener(FeaturedDealClickListener(this, deal))

        // A PagerAdapter must attach the page to the container itself before returning it.
        container.addView(view)
        return view
    }

    /**
     * obj is the view that instantiateItem returned.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as ViewGroup)
    }
}

/*
 * Reports the single featured deal it was built with through the pager adapter's click callback.
 */
package com.garberen.android.ui.home.deals

import android.view.View
import com.garberen.android.model.Deal

class FeaturedDealClickListener(private val adapter: FeaturedDealsPagerAdapter, private val deal: Deal) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onDealClick.invoke(deal)
    }
}

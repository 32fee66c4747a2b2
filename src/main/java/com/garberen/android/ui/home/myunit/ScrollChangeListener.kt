/*
 * Scroll listener that tells the activity whether its floating button should be extended, based on
 * vertical position and scroll direction.
 */
package com.garberen.android.ui.home.myunit

import androidx.core.widget.NestedScrollView

internal class ScrollChangeListener(private val activity: HomeActivity) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, _scrollX: Int, scrollY: Int, _oldScrollX: Int, oldScrollY: Int) {
        // True near the top or while scrolling up: scrollY 2000 after 2100 gives true, and 2100
        // after 2000 gives false.
        val visible = scrollY < 1500 || scrollY < oldScrollY
        HomeActivity.forwardSetFabExtended(activity, visible)
    }
}

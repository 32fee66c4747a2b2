/*
 * Swipe-to-refresh listener that calls HomeActivity.forwardRefreshBuildings for the activity it
 * holds on each pull.
 */
package com.garberen.android.ui.home.myunit

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener(private val activity: HomeActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        HomeActivity.forwardRefreshBuildings(activity)
    }
}

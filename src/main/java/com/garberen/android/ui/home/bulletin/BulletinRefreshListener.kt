package com.garberen.android.ui.home.bulletin

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.garberen.android.ViewIdResources

class BulletinRefreshListener(private val activity: BulletinActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val tabLayout: TabLayout = this.activity.findViewById(ViewIdResources.navDrawerTabLayout)
        // Tab 0 reloads posts and tab 1 reloads own posts; any other position is ignored.
        // Passing true tells the reload it came from a pull-to-refresh.
        when (tabLayout.selectedTabPosition) {
            0 -> this.activity.reloadPosts(true)
            1 -> this.activity.reloadMyPosts(true)
        }
    }
}

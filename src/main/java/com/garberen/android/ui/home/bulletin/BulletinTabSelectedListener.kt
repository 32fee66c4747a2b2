/*
 * Reloads the list that belongs to the newly selected tab and sets that tab's empty-list message.
 * Reselecting or leaving a tab does nothing.
 */
package com.garberen.android.ui.home.bulletin

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.garberen.android.ViewIdResources
import com.garberen.bakerblock.R

class BulletinTabSelectedListener(private val activity: BulletinActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab 0 shows all posts and tab 1 the user's own posts; other positions change nothing.
        // These reloads pass false, while the swipe-refresh path passes true.
        when (tab.position) {
            0 -> {
                this.activity.reloadPosts(false)
                this.activity.findViewById<TextView>(ViewIdResources.bulletinNoPostsText)
                        .setText(R.string.no_community_posts_message)
            }
            1 -> {
                this.activity.reloadMyPosts(false)
                this.activity.findViewById<TextView>(ViewIdResources.bulletinNoPostsText)
                        .setText(R.string.no_my_community_posts_message)
            }
        }
    }
}

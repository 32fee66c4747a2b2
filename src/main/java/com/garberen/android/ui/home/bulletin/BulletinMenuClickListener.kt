/*
 * Handles taps on the bulletin toolbar menu, where the add item opens the screen for creating a
 * new community post.
 */
package com.garberen.android.ui.home.bulletin

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.garberen.bakerblock.R

class BulletinMenuClickListener(private val activity: BulletinActivity) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Any other item returns false, reporting the click as not consumed.
        return when (item.itemId) {
            R.id.bulletinMenuAdd -> {
                this.activity.startActivity(CreateCommunityPostActivity.newIntent(this.activity))
                return true
            }
            else -> false
        }
    }
}

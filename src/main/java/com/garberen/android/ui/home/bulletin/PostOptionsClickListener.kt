/*
 * Opens the delete confirmation when the options button on one of the user's own posts is tapped.
 * The row view's context hosts the dialog.
 */
package com.garberen.android.ui.home.bulletin

import android.view.View
import com.garberen.android.model.feed.CommunityPost

class PostOptionsClickListener(
        private val itemView: View,
        private val adapter: BulletinPostAdapter,
        private val post: CommunityPost,
        private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Present the dialog to confirm deletion / delete if so
        val context = this.itemView.context
        // Deletion later matches the post by id, not by this position.
        this.adapter.showDeleteDialog(context, this.post, this.position)
    }
}

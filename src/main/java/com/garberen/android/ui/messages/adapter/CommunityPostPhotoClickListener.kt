/*
 * When the photo view is tapped, hands the post's photo URL back to the view holder that bound it,
 * which shows the photo full screen.
 */
package com.garberen.android.ui.messages.adapter

import android.view.View
import com.garberen.android.model.feed.CommunityPost

internal class CommunityPostPhotoClickListener(
        private val viewHolder: CommunityPostViewHolder,
        private val communityPost: CommunityPost
) : View.OnClickListener {

    override fun onClick(view: View?) {
        viewHolder.showPhoto(communityPost.photoUrl)
    }

}

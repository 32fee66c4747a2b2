package com.garberen.android.ui.home.bulletin

import android.view.View
import com.garberen.android.model.feed.CommunityPost

class ReplyClickListener(
        private val adapter: BulletinPostAdapter,
        private val post: CommunityPost,
        private val position: Int
) : View.OnClickListener {
    /**
     * Chooses between starting a reply and opening the existing conversation. It uses the same
     * mainMessageId test as the button label, so the text matches the action.
     */
    override fun onClick(view: View) {
        if (this.post.mainMessageId == null) {
            // Call the adapter's reply click callback
            this.adapter.onReplyClick(this.post)
        } else {
            // Call the adapter's conversation click callback
            this.adapter.onConversationClick(this.post)
        }
    }
}

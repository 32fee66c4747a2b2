/*
 * Shows community posts as rows in a RecyclerView and wires each row's buttons. Every bind creates
 * new listener objects that hold the row's post and position. The options button calls back into
 * showDeleteDialog, whose confirm action sends the archive request. The reply button hands the
 * post to one of the two constructor callbacks. Assigning a new list to posts redraws every row,
 * and the delete flow relies on this to remove a row.
 */
package com.garberen.android.ui.home.bulletin

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.garberen.android.ViewIdResources
import com.garberen.android.model.feed.CommunityPost
import com.garberen.android.util.inflate
import com.garberen.android.util.loadImage
import com.garberen.android.util.setVisible
import com.garberen.bakerblock.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Both callbacks are internal so ReplyClickListener can call them: onReplyClick when the post has
 * no mainMessageId, onConversationClick otherwise.
 */
class BulletinPostAdapter(
        internal val onReplyClick: (post: CommunityPost) -> Unit,
        internal val onConversationClick: (post: CommunityPost) -> Unit
) : RecyclerView.Adapter<BulletinPostAdapter.PostViewHolder>() {

    class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Each assignment redraws all rows through notifyDataSetChanged, even when the list is equal.
     * Changes show only when a new list is assigned, which is how DeletePostResultListener drops a
     * deleted post.
     */
    var posts: List<CommunityPost> = emptyList()
        set(value) {
            // Kotlin default setter
            field = value

            // But also notify the adapter that data has changed
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return this.posts.size
    }

    /**
     * The reply icon does not depend on the post, so it is set once when the holder is created
     * rather than on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val holder = PostViewHolder(parent.inflate(R.layout.row_community_post))
        val replyIcon = AppCompatResources.getDrawable(parent.context, R.drawable.ic_reply_black_24dp)
        holder.itemView.findViewById<Button>(ViewIdResources.communityPostReplyButton)
                .setCompoundDrawablesWithIntrinsicBounds(replyIcon, null, null, null)
        return holder
    }

    /**
     * Rows are recycled, so each branch below resets the visibility that the other branch may have
     * left on a reused view.
     */
    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val itemView: View = holder.itemView
        val post: CommunityPost = posts[position]

        // Set the avatar image
        itemView.findViewById<CircleImageView>(ViewIdResources.communityPostUserAvatar).loadImage(post.avatarUrl)

        // Set the other textual metadata
        itemView.findViewById<TextView>(ViewIdResources.communityPostFrom).text = post.semiAnonymousName
        itemView.findViewById<TextView>(ViewIdResources.communityPostSubject).text = post.subject
        itemView.findViewById<TextView>(ViewIdResources.communityPostDescription).text = post.description
        itemView.findViewById<TextView>(ViewIdResources.communityPostCreatedAt).text = post.timeAgo

        // Hide / set the associated image
        if (post.hasPhoto) {
            itemView.findViewById<ImageView>(ViewIdResources.communityPostImage).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(ViewIdResources.communityPostImage).loadImage(post.photoUrl)

            // Click listener for viewing full screen photo display
            itemView.findViewById<ImageView>(ViewIdResources.communityPostImage)
                    .setOnClickListener(FullscreenImageClickListener(itemView, this, post, position))
        } else {
            itemView.findViewById<ImageView>(ViewIdResources.communityPostImage).visibility = View.GONE
        }

        // Hide / show the post options button and the reply button
        itemView.findViewById<ImageButton>(ViewIdResources.communityPostOptionsButton).setVisible(post.isMine)
        itemView.findViewById<TextView>(R.id.communityPostOptionsLabel).setVisible(post.isMine)
        itemView.findViewById<Button>(ViewIdResources.communityPostReplyButton).setVisible(!post.isMine)

        if (post.isMine) {
            // Set the click listener for the delete button
            itemView.findViewById<ImageButton>(ViewIdResources.communityPostOptionsButton)
                    .setOnClickListener(PostOptionsClickListener(itemView, this, post, position))
        } else {
            // Set the reply button appropriately
            itemView.findViewById<Button>(ViewIdResources.communityPostReplyButton)
                    .setText(if (post.mainMessageId == null) R.string.reply else R.string.conversation)

            // Set the click listener for the reply button
            itemView.findViewById<Button>(ViewIdResources.communityPostReplyButton)
                    .setOnClickListener(ReplyClickListener(this, post, position))
        }
    }

    /**
     * Builds and shows the delete confirmation at once. No callback is attached to cancel, so
     * deletion happens only through the positive button.
     */
    internal fun showDeleteDialog(context: Context, post: CommunityPost, position: Int) {
        MaterialDialog.Builder(context).apply {
            // Set the dialog text
            this.content(R.string.bulletin_dialog_delete)

            // Set the cancel button text
            this.negativeText(android.R.string.cancel)

            // Set the delete button text and the listener that performs the deletion
            this.positiveText(R.string.delete)
            // On success the result listener removes the post from posts by id, so the position
            // passed here is not used for the removal.
            this.onPositive(DeletePostDialogListener(this@BulletinPostAdapter, post, context, position))

            this.show()
        }
    }
}

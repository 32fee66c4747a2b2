/*
 * Binds a community post row: subject and description text, plus a photo that is shown only when
 * the post has a URL. The photo loads with a listener that hides it on failure. Tapping it calls
 * back into showPhoto, which builds a full-screen dialog that closes when the photo is tapped.
 */
package com.garberen.android.ui.messages.adapter

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.feed.CommunityPost
import com.garberen.android.util.loadImage
import com.garberen.bakerblock.R

class CommunityPostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(communityPost: CommunityPost) {
        with(itemView) {
            // Show subject.
            findViewById<TextView>(ViewIdResources.messagableCommunityPostSubject).text = communityPost.subject

            // Show description.
            findViewById<TextView>(ViewIdResources.messagableCommunityPostDescription).text =
                    communityPost.description

            // Show image.
            if (communityPost.photoUrl != null) {
                // Visibility is reset to VISIBLE because a recycled row may have been hidden by an
                // earlier post without a photo, or by a failed load.
                findViewById<ImageView>(ViewIdResources.messagableCommunityPostPhoto).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIdResources.messagableCommunityPostPhoto).loadImage(
                        communityPost.photoUrl,
                        CommunityPostPhotoRequestListener(this)
                )
                findViewById<ImageView>(ViewIdResources.messagableCommunityPostPhoto)
                        .setOnClickListener(CommunityPostPhotoClickListener(this@CommunityPostViewHolder, communityPost))
            } else {
                // A row bound to a post without a photo keeps any earlier click listener, but the
                // view is gone and cannot be tapped.
                findViewById<ImageView>(ViewIdResources.messagableCommunityPostPhoto).visibility = View.GONE
            }
        }
    }

    internal fun showPhoto(photoUrl: String) {
        val context = itemView.context
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog is not cancelable, so the back key does not close it; tapping the photo is
        // the only way out.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.fullscreen_image_view_layout)
        val photo = dialog.findViewById<ImageView>(ViewIdResources.fullscreenPhoto)
        photo.loadImage(photoUrl)
        photo.setOnClickListener(DialogDismissListener(dialog))
        dialog.show()
    }

}

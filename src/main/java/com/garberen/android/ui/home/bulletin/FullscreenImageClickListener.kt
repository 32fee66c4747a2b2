package com.garberen.android.ui.home.bulletin

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.ImageView
import com.garberen.android.model.feed.CommunityPost
import com.garberen.android.util.loadImage
import com.garberen.bakerblock.R

class FullscreenImageClickListener(
        private val itemView: View,
        private val adapter: BulletinPostAdapter,
        private val post: CommunityPost,
        private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Create a reference to the full screen dialog
        val dialog = Dialog(this.itemView.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back and outside taps do not close the dialog. The photo's own click listener is the
        // only way to dismiss it, so it must always be set.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.fullscreen_image_view_layout)

        // Set the image view itself
        val photoView: ImageView = dialog.findViewById(R.id.fullscreenPhoto)

        // Set the photo
        photoView.loadImage(this.post.photoUrl)

        // Set the click listener that just closes the dialog
        photoView.setOnClickListener(DismissDialogClickListener(dialog))

        // Show the dialog
        dialog.show()
    }
}

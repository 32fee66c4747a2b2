/*
 * Glide listener for a community post photo. If loading fails, it hides the photo view inside the
 * given row so no empty frame is left.
 */
package com.garberen.android.ui.messages.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garberen.android.ViewIdResources

class CommunityPostPhotoRequestListener(private val view: View) : RequestListener<Drawable> {

    override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
    ): Boolean {

        view.findViewById<ImageView>(ViewIdResources.messagableCommunityPostPhoto).visibility = View.GONE

        // Returning false in both callbacks lets Glide go on with its default handling of the
        // target.
        return false
    }

    override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
    ): Boolean {

        return false
    }

}

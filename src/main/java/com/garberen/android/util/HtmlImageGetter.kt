/*
 * Gives Html a placeholder drawable at once and fills it when Glide's bitmap arrives. It then
 * resets the text so the span is measured again.
 */
package com.garberen.android.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads each <img> of the HTML with Glide. The image appears once loaded, scaled down to the text
 * view's width.
 */
class HtmlImageGetter(private val context: Context, private val textView: TextView) : Html.ImageGetter {

  /**
   * Returns before the load finishes, so the placeholder still has empty bounds and shows nothing.
   */
  override fun getDrawable(source: String): Drawable {
    val placeholder = ImagePlaceholder()
    Glide.with(context).asBitmap().load(source).into(object : CustomTarget<Bitmap>() {
      override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val maxWidth = textView.width - textView.paddingLeft - textView.paddingRight
        // Scales only when a positive text width is narrower than the bitmap. With 300 px of room,
        // a 600x400 image becomes 300x200. An unmeasured view, whose width is 0 or less, keeps the
        // full size.
        val scale = if (maxWidth in 1 until resource.width) maxWidth.toFloat() / resource.width else 1f
        val image = BitmapDrawable(context.resources, resource)
        image.setBounds(0, 0, (resource.width * scale).toInt(), (resource.height * scale).toInt())
        placeholder.image = image
        // The placeholder takes the image's bounds so that the span reserves that size.
        placeholder.bounds = image.bounds
        // Setting the text again lays it out with the image's size.
        textView.text = textView.text
      }

      override fun onLoadCleared(placeholder: Drawable?) {
      }
    })
    return placeholder
  }

  private class ImagePlaceholder : Drawable() {
    var image: Drawable? = null

    override fun draw(canvas: Canvas) {
      // Draws nothing until the image is set.
      image?.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
  }
}

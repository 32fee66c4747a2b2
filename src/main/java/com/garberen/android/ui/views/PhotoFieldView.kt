/*
 * A photo field made of a label from XML, a loading indicator and a preview image inside an inset
 * background. showPreviewLoading reveals the indicator, and only setImagePreview hides it again,
 * so each loading call needs a later preview call to clear it.
 */
package com.garberen.android.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garberen.android.StyleableResources
import com.bumptech.glide.Glide
import com.garberen.bakerblock.R
import kotlinx.android.synthetic.main.view_add_photo.view.*

class PhotoFieldView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    init {
        // setForeground on this non-frame view exists only from API 23, so older devices get no
        // borderless ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val outValue = context.obtainStyledAttributes(intArrayOf(
                    android.R.attr.selectableItemBackgroundBorderless)).run {
                val value = getDrawable(0)
                this.recycle()
                value
            }
            foreground = outValue
        }

        background = ContextCompat.getDrawable(context, R.drawable.inset_field_background)

        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_add_photo, this)

        attrs?.run {
            val array = context.obtainStyledAttributes(this, StyleableResources.AddPhotoView2)
            val labelValue = array.getString(0)
            array.recycle()

            // Unlike the date field, a blank label stays visible here, and a null attribute set
            // leaves the layout's own label text.
            addPhotoViewLabel.text = labelValue
        }
    }


    fun showPreviewLoading() {
        addPhotoViewPreviewLoading.visibility = View.VISIBLE
    }


    fun setImagePreview(bitmap: Bitmap) {
        addPhotoViewPreviewLoading.visibility = View.GONE
        // Glide.with(this) ties the load to the lifecycle of the host this view sits in.
        Glide.with(this)
                .load(bitmap)
                .into(addPhotoViewPreviewImage)
    }

}

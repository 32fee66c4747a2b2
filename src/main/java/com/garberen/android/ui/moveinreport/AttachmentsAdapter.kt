package com.garberen.android.ui.moveinreport

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.garberen.android.ViewIdResources
import com.bumptech.glide.Glide
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R
import java.io.File

/**
 * Photo grid of one room item: a cell per attachment, then one "add photo" cell that calls
 * onAddClick. Taps on the photo cells are left to the grid's item click listener.
 */
class AttachmentsAdapter(
    private val attachments: List<Attachment>,
    private val onAddClick: () -> Unit
) : BaseAdapter() {

    /**
     * A photo taken on this screen has its local file; one loaded with the report has its url.
     */
    data class Attachment(val id: String, val file: File? = null, val url: String? = null)

    /**
     * One cell more than the attachments, for the add cell; an empty list still shows that one.
     */
    override fun getCount() = attachments.size + 1

    /**
     * A null item marks the add cell, for example position 3 when there are 3 photos.
     */
    override fun getItem(position: Int): Attachment? = attachments.getOrNull(position)

    override fun getItemId(position: Int) = position.toLong()

    override fun getViewTypeCount() = 2

    // Type 1 is the add cell, so a recycled photo cell never carries its click listener.
    override fun getItemViewType(position: Int) = if (position < attachments.size) 0 else 1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view always has the same view type as this position.
        val view = convertView ?: parent.inflate(R.layout.grid_item_move_in_report_attachment)
        val image = view.findViewById<ImageView>(ViewIdResources.moveInReportAttachmentImage)
        val attachment = getItem(position)
        if (attachment == null) {
            // Only the add cell gets the camera icon and the click listener; photo cells are
            // filled by Glide.
            image.setImageResource(android.R.drawable.ic_menu_camera)
            view.setOnClickListener { onAddClick() }
        } else {
            // A local file is preferred over the url when both are set.
            Glide.with(image).load(attachment.file ?: attachment.url).centerCrop().into(image)
        }
        return view
    }
}

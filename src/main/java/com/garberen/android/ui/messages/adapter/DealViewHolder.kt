/*
 * Fills a recycled deal row with its image, company, category and subtitle. It makes the whole row
 * open the deal screen when tapped.
 */
package com.garberen.android.ui.messages.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.feed.DealMessagable
import com.garberen.android.util.loadImage

class DealViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(dealMessagable: DealMessagable) {
        // The listener is set again on every bind, so a recycled row always opens the deal it
        // currently shows.
        with(itemView) {
            // Load deal image.
            val imageView = findViewById<ImageView>(ViewIdResources.messagableDealImage)
            // This holder never hides the image view; whatever the URL holds goes straight to
            // loadImage.
            imageView.loadImage(dealMessagable.imageUrl)

            // Show company.
            findViewById<TextView>(ViewIdResources.messagableDealCompanyText).text = dealMessagable.companyName

            // Show category.
            findViewById<TextView>(ViewIdResources.messagableDealCategory).text = dealMessagable.category

            // Show subtitle.
            findViewById<TextView>(ViewIdResources.messagableDealSubtitleText).text = dealMessagable.subtitle

            // Handle click on deal.
            setOnClickListener(DealClickListener(this, dealMessagable))
        }
    }

}

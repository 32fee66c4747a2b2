/*
 * Fills a recycled list row with a building tile's image, title and subtitle. It makes the whole
 * row clickable. The listener logs and tracks the tile view, then opens the tile only when an
 * intent can be built for it.
 */
package com.garberen.android.ui.messages.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.feed.BuildingTileMessagable
import com.garberen.android.util.loadImage

class BuildingTileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(buildingTileMessagable: BuildingTileMessagable) {
        // Child views are looked up on itemView on every bind because the holder caches none. The
        // click listener is replaced on every bind, so a recycled row never opens the tile it
        // showed before.
        with(itemView) {
            // Load building tile image.
            val imageView = findViewById<ImageView>(ViewIdResources.messagableBuildingTileImage)
            imageView.loadImage(buildingTileMessagable.imageUrl)

            // Show building tile title.
            val titleTextView = findViewById<TextView>(ViewIdResources.messagableBuildingTileTitleText)
            titleTextView.text = buildingTileMessagable.title

            // Show building tile subtitle.
            val subtitleTextView = findViewById<TextView>(ViewIdResources.messagableBuildingTileSubtitleText)
            subtitleTextView.text = buildingTileMessagable.subtitle

            // Handle click on tile.
            setOnClickListener(BuildingTileClickListener(this, buildingTileMessagable))
        }
    }

}

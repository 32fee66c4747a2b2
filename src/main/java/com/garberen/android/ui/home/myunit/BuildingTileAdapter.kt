/*
 * RecyclerView adapter that shows building tiles, one row per tile, each inflated from
 * row_building_tile and filled with the tile's title, subtitle and image. It starts with an empty
 * list, so it shows no rows until setTiles supplies data.
 */
package com.garberen.android.ui.home.myunit

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.BuildingTile
import com.garberen.android.util.BuildingTileClickListener
import com.garberen.android.util.inflate
import com.garberen.android.util.loadImage
import com.garberen.bakerblock.R

class BuildingTileAdapter : RecyclerView.Adapter<BuildingTileAdapter.BuildingTileViewHolder>() {
    private var tiles = emptyList<BuildingTile>()

    /**
     * Replaces the whole list at once, with no diffing against the previous tiles.
     */
    fun setTiles(value: List<BuildingTile>) {
        tiles = value
        // Without this call the RecyclerView keeps its old row count and stale rows.
        notifyDataSetChanged()
    }

    override fun getItemCount() = tiles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BuildingTileViewHolder(parent.inflate(R.layout.row_building_tile))

    override fun onBindViewHolder(holder: BuildingTileViewHolder, position: Int) {
        // position lies in 0 until tiles.size because getItemCount reports tiles.size.
        val tile = tiles[position]
        holder.itemView.apply {
            // A new listener is set on each bind, so a recycled row never keeps the listener of
            // the tile it showed before.
            setOnClickListener(BuildingTileClickListener(context, tile))

            findViewById<TextView>(ViewIdResources.buildingTileTitle).text = tile.title
            findViewById<TextView>(ViewIdResources.buildingTileSubtitle).text = tile.subtitle
            findViewById<ImageView>(ViewIdResources.buildingTileImage).loadImage(tile.imageUrl)
        }
    }

    class BuildingTileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

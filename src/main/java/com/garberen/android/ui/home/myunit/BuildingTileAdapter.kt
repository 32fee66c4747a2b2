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
    private var units = emptyList<BuildingTile>()

    /**
     * The list is replaced as a whole rather than copied, and every row is rebound, because
     * notifyDataSetChanged gives no per-item diff.
     */
    fun setUnits(value: List<BuildingTile>) {
        units = value
        notifyDataSetChanged()
    }

    override fun getItemCount() = units.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BuildingTileViewHolder(parent.inflate(R.layout.row_building_tile))

    /**
     * Rows are recycled, so the click listener and all three views are set again on every bind.
     * That way no text, image or listener from an earlier tile stays on the row.
     */
    override fun onBindViewHolder(holder: BuildingTileViewHolder, position: Int) {
        val unit = units[position]
        holder.itemView.apply {
            setOnClickListener(BuildingTileClickListener(context, unit))

            findViewById<TextView>(ViewIdResources.buildingTileTitle).text = unit.title
            findViewById<TextView>(ViewIdResources.buildingTileSubtitle).text = unit.subtitle
            findViewById<ImageView>(ViewIdResources.buildingTileImage).loadImage(unit.imageUrl)
        }
    }

    class BuildingTileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

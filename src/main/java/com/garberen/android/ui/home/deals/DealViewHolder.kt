/*
 * Holds one deal row: bind keeps the deal and fills the row's background image and its category,
 * company and subtitle texts, while the click listener is attached once when the holder is made.
 */
package com.garberen.android.ui.home.deals

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.Deal
import com.garberen.android.util.loadImage

class DealViewHolder(itemView: View, val onDealClick: (Deal) -> Unit) : RecyclerView.ViewHolder(itemView) {
    /**
     * Null until the first bind and set only by bind, so it names the deal last shown in this row.
     */
    var deal: Deal? = null
        private set

    init {
        // Attached once per holder rather than in bind, so a reused holder keeps this one
        // listener.
        itemView.setOnClickListener(DealClickListener(this))
    }

    fun bind(deal: Deal) {
        this.deal = deal

        val dealBackground = itemView.findViewById<ImageView>(ViewIdResources.dealBackground)
        dealBackground.loadImage(deal.imageUrl)
        itemView.findViewById<TextView>(ViewIdResources.dealCategory).text = deal.category
        itemView.findViewById<TextView>(ViewIdResources.dealCompany).text = deal.company
        itemView.findViewById<TextView>(ViewIdResources.dealSubtitle).text = deal.subtitle
    }
}

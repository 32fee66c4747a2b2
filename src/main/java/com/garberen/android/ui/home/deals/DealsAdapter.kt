/*
 * Shows deals as rows: ListAdapter diffs each submitted list with DealDiffCallback and rebinds
 * changed positions, and every holder gets the same click callback.
 */
package com.garberen.android.ui.home.deals

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.garberen.android.model.Deal
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R

class DealsAdapter(private val onDealClick: (Deal) -> Unit) : ListAdapter<Deal, DealViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealViewHolder {
        return DealViewHolder(parent.inflate(R.layout.row_deal), onDealClick)
    }

    override fun onBindViewHolder(holder: DealViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * One instance is shared by every adapter; it keeps no state.
         */
        private val diffCallback = DealDiffCallback()
    }

}

package com.garberen.android.ui.home.deals

import androidx.recyclerview.widget.DiffUtil
import com.garberen.android.model.Deal

/**
 * Items match on id alone; contents match on whole-object equality.
 */
class DealDiffCallback : DiffUtil.ItemCallback<Deal>() {

    override fun areItemsTheSame(oldItem: Deal, newItem: Deal): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Deal, newItem: Deal): Boolean {
        return oldItem == newItem
    }
}

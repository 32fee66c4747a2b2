package com.garberen.android.ui.home.deals

import androidx.recyclerview.widget.DiffUtil
import com.garberen.android.model.Deal

/**
 * Items match on whole-object equality; contents match on id alone.
 */
class DealDiffCallback : DiffUtil.ItemCallback<Deal>() {

    override fun areItemsTheSame(oldItem: Deal, newItem: Deal): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Deal, newItem: Deal): Boolean {
        return oldItem.id == newItem.id
    }
}

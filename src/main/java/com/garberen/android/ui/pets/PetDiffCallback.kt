/*
 * Tells DiffUtil how to match pets across list updates: an equal id means the same item, and full
 * equality decides whether its row needs rebinding.
 */
package com.garberen.android.ui.pets

import androidx.recyclerview.widget.DiffUtil
import com.garberen.android.model.Pet

class PetDiffCallback : DiffUtil.ItemCallback<Pet>() {
    override fun areItemsTheSame(oldItem: Pet, newItem: Pet): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Pet, newItem: Pet): Boolean {
        // Uses Pet's equals, so any field that equals compares can trigger a rebind.
        return oldItem == newItem
    }
}

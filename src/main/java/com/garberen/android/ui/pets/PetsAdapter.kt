/*
 * RecyclerView ListAdapter for pets: it inflates a pets_list_item row per holder and binds the pet
 * at each position, with PetDiffCallback deciding which rows change.
 */
package com.garberen.android.ui.pets

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.garberen.android.model.Pet
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R

class PetsAdapter : ListAdapter<Pet, PetViewHolder>(diffCallback) {
    companion object {
        /**
         * One shared callback serves every adapter instance; it holds no state.
         */
        private val diffCallback = PetDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PetViewHolder {
        return PetViewHolder(parent.inflate(R.layout.pets_list_item))
    }

    override fun onBindViewHolder(holder: PetViewHolder, position: Int) {
        val pet = getItem(position)
        holder.bind(pet)
    }
}

/*
 * Binds one pet to a list row: name, birthday, registration status and photo. The birthday text
 * and its icon show only when a birthday is present.
 */
package com.garberen.android.ui.pets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.Pet
import com.garberen.android.util.loadImage

class PetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(pet: Pet) {
        // Views are looked up on every bind, not cached in the holder.
        itemView.findViewById<TextView>(ViewIdResources.petsListItemName).text = pet.name
        itemView.findViewById<TextView>(ViewIdResources.petsListItemBirthday).text = pet.birthday
        // Null, empty and whitespace-only birthdays all hide the text and the icon together; for
        // example, a birthday of three spaces gives a row with no birthday line.
        val hasBirthday = !pet.birthday.isNullOrBlank()
        itemView.findViewById<TextView>(ViewIdResources.petsListItemBirthday).isVisible = hasBirthday
        itemView.findViewById<ImageView>(ViewIdResources.petsListItemBirthdayIcon).isVisible = hasBirthday
        itemView.findViewById<TextView>(ViewIdResources.petsListItemRegistrationStatus).text =
            pet.registrationStatus
        itemView.findViewById<ImageView>(ViewIdResources.petsListItemPhoto).loadImage(pet.photoUrl)
    }
}

/*
 * Shows the veterinarian name, address and phone fields while the attached compound button is
 * checked, and hides all three when it is unchecked.
 */
package com.garberen.android.ui.pets

import android.widget.CompoundButton
import android.widget.EditText
import androidx.core.view.isVisible
import com.garberen.android.ViewIdResources

class VeterinarianFieldsListener(private val activity: RegisterPetActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // Hiding changes only visibility; text already typed in these fields stays.
        activity.findViewById<EditText>(ViewIdResources.registerPetVeterinarian).isVisible = checked
        activity.findViewById<EditText>(ViewIdResources.registerPetVeterinarianAddress).isVisible = checked
        activity.findViewById<EditText>(ViewIdResources.registerPetVeterinarianPhone).isVisible = checked
    }
}

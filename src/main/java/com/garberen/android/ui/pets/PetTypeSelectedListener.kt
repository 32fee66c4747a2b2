/*
 * Shows or hides dependent form fields from the spinner position alone. Its behavior therefore
 * depends on the order of the pet type array, not on the labels.
 */
package com.garberen.android.ui.pets

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputEditText
import com.garberen.android.ViewIdResources
import com.garberen.android.ui.views.DatePickerView

class PetTypeSelectedListener(private val activity: RegisterPetActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Pet types at positions 1 and 2 need license details; position 4 asks for a custom type
        val licenseFieldsVisible = position == 1 || position == 2
        // Example: positions 1 and 2 show license number, city of license and last rabies shot
        // date; positions 0 and 3 through 5 hide all three.
        activity.findViewById<TextInputEditText>(ViewIdResources.registerPetLicenseNumber).isVisible =
            licenseFieldsVisible
        activity.findViewById<TextInputEditText>(ViewIdResources.registerPetCityOfLicense).isVisible =
            licenseFieldsVisible
        activity.findViewById<DatePickerView>(ViewIdResources.registerPetLastRabiesShotAt).isVisible =
            licenseFieldsVisible

        // The free-text other-type field is shown only at position 4; hiding it keeps any text
        // already typed.
        activity
            .findViewById<EditText>(ViewIdResources.registerPetTypeOther)
            .isVisible = position == 4
    }

    /**
     * When the selection is cleared, every field keeps its current visibility.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}

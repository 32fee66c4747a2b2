/*
 * Click handler that toggles the terms and conditions checkbox, so a click on the attached view
 * flips its checked state.
 */
package com.garberen.android.ui.pets

import android.view.View
import android.widget.CheckBox
import com.garberen.android.ViewIdResources

class TermsCheckboxListener(private val activity: RegisterPetActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val checkbox = activity.findViewById<CheckBox>(ViewIdResources.registerPetTermsAndConditionsAcceptedCheckbox)
        // toggle sets the checked state, which also fires any OnCheckedChangeListener on the
        // checkbox.
        checkbox.toggle()
    }
}

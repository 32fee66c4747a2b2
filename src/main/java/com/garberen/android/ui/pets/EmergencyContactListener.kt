/*
 * Click handler that flips the emergency medical contact switch, so a click on the attached view
 * toggles it.
 */
package com.garberen.android.ui.pets

import android.view.View
import android.widget.Switch
import com.garberen.android.ViewIdResources

class EmergencyContactListener(private val activity: RegisterPetActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The switch is looked up on each click.
        val switch = activity.findViewById<Switch>(ViewIdResources.registerPetHasEmergencyMedicalContactSwitch)
        switch.toggle()
    }
}

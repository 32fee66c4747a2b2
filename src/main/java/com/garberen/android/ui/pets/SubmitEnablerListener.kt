/*
 * Keeps the finish-and-submit button enabled exactly while the attached compound button is
 * checked; unchecking it disables the button again.
 */
package com.garberen.android.ui.pets

import android.widget.Button
import android.widget.CompoundButton
import com.garberen.android.ViewIdResources

class SubmitEnablerListener(private val activity: RegisterPetActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        activity.findViewById<Button>(ViewIdResources.registerPetFinishAndSubmit).isEnabled = checked
    }
}

/*
 * Click handler that flips the house-trained switch, so a click on the attached view toggles its
 * state.
 */
package com.garberen.android.ui.pets

import android.view.View
import android.widget.Switch
import com.garberen.android.ViewIdResources

class HouseTrainedListener(private val activity: RegisterPetActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val switch = activity.findViewById<Switch>(ViewIdResources.registerPetHouseTrainedSwitch)
        switch.toggle()
    }
}

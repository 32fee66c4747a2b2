package com.garberen.android.ui.pets

import android.view.View

/**
 * Submit here starts the camera flow instead of sending the form.
 */
class SubmitClickListener(private val activity: RegisterPetActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.launchCamera()
    }
}

package com.garberen.android.ui.pets

import android.view.View

/**
 * Starts the camera flow for the pet photo.
 */
class TakePhotoClickListener(private val activity: RegisterPetActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // All camera and permission handling lives in launchCamera.
        activity.launchCamera()
    }
}

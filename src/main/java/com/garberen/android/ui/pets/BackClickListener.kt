/*
 * Forwards a click on the attached view to the registration screen's onBackPressed.
 */
package com.garberen.android.ui.pets

import android.view.View

class BackClickListener(private val activity: RegisterPetActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}

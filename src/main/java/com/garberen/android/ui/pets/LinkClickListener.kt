/*
 * Handles taps on links in text views by opening the tapped URL in a custom tab from the
 * registration screen.
 */
package com.garberen.android.ui.pets

import android.widget.TextView
import com.garberen.android.util.CustomTabLauncher

class LinkClickListener(private val activity: RegisterPetActivity) : me.saket.bettermovementmethod.BetterLinkMovementMethod.OnLinkClickListener {
    /**
     * Returning true tells BetterLinkMovementMethod that the click was handled.
     */
    override fun onClick(view: TextView, url: String) = true.apply {
        CustomTabLauncher.openInCustomTab(url, activity)
    }
}

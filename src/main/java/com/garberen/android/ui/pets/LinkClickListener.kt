package com.garberen.android.ui.pets

import android.widget.TextView
import com.garberen.android.util.CustomTabLauncher

/**
 * Routes tapped links into a custom tab.
 */
class LinkClickListener(private val activity: RegisterPetActivity) : f.a.a.b_2.c_2 {
    /**
     * Returns true so the link is reported as handled.
     */
    override fun a(view: TextView, url: String) = true.apply {
        CustomTabLauncher.openInCustomTab(url, activity)
    }
}

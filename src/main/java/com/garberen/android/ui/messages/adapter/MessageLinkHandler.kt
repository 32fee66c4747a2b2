/*
 * Opens tapped message links in a custom tab using the tapped view's context; returning true marks
 * the click as handled.
 */
package com.garberen.android.ui.messages.adapter

import android.widget.TextView
import com.garberen.android.util.CustomTabLauncher
import me.saket.bettermovementmethod.BetterLinkMovementMethod

internal object MessageLinkHandler: BetterLinkMovementMethod.OnLinkClickListener {
    override fun onClick(view: TextView, url: String): Boolean {
        val context = view.context
        CustomTabLauncher.openInCustomTab(url, context)
        return true
    }
}

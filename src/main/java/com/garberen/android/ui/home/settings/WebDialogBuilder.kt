package com.garberen.android.ui.home.settings

import com.garberen.bakerblock.R
import d.a.a.l

internal class WebDialogBuilder constructor(private val activity: SettingsActivity) {
    /**
     * Builds the web dialog with a custom layout; the false flag is passed through as given.
     */
    fun create(): l {
        val builder = l.a_2(activity)
        builder.b(R.layout.dialog_webview, false)
        return builder.a()
    }
}

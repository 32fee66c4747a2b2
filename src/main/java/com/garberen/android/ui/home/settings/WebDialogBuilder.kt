/*
 * Builds the MaterialDialog whose custom view is the dialog_webview layout; SettingsActivity
 * creates it lazily and finds its web view by id.
 */
package com.garberen.android.ui.home.settings

import com.garberen.bakerblock.R
import com.afollestad.materialdialogs.MaterialDialog

internal class WebDialogBuilder constructor(private val activity: SettingsActivity) {
    fun create(): MaterialDialog {
        val builder = MaterialDialog.Builder(activity)
        builder.customView(R.layout.dialog_webview, false)
        return builder.build()
    }
}

/*
 * Dialog button callback that starts the intent from PackageUtils.getAppSettingsIntent on the
 * registration screen; the dialog and action arguments are not used.
 */
package com.garberen.android.ui.pets

import com.garberen.android.util.PackageUtils

class OpenSettingsDialogListener(private val activity: RegisterPetActivity) : com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: com.afollestad.materialdialogs.MaterialDialog, action: com.afollestad.materialdialogs.DialogAction) {
        activity.startActivity(PackageUtils.getAppSettingsIntent(activity))
    }
}

/*
 * Material dialog button callback that calls the registration screen's superOnBackPressed; the
 * dialog and action arguments are not used.
 */
package com.garberen.android.ui.pets

class ConfirmCloseDialogListener(private val activity: RegisterPetActivity) : com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: com.afollestad.materialdialogs.MaterialDialog, action: com.afollestad.materialdialogs.DialogAction) {
        activity.superOnBackPressed()
    }
}

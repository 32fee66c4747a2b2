package com.garberen.android.ui.home.deals

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Hides, rather than dismisses, the dialog whose button was pressed; a single stateless object
 * serves every dialog.
 */
internal object HideDialogListener
  : MaterialDialog.SingleButtonCallback {
  override fun onClick(dialog: MaterialDialog, which: DialogAction) {
    dialog.hide()
  }
}

/*
 * Adapts a no-argument lambda to a MaterialDialog button callback; it ignores both the dialog and
 * which button was pressed.
 */
package com.garberen.android.ui.home.myunit.cards

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class ConfirmActionListener(val action: () -> Unit) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        action()
    }
}

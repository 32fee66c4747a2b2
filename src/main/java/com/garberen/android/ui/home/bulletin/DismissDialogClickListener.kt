/*
 * Closes its dialog on any click; the non-cancelable fullscreen photo dialog relies on this.
 */
package com.garberen.android.ui.home.bulletin

import android.app.Dialog
import android.view.View

class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // Hide the dialog
        this.dialog.dismiss()
    }
}

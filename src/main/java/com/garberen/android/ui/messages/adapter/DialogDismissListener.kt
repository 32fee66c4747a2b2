/*
 * Closes the given dialog when the view it is attached to is clicked.
 */
package com.garberen.android.ui.messages.adapter

import android.app.Dialog
import android.view.View

internal class DialogDismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}

/*
 * Once the picker dialog is dismissed, moves focus to the next focusable view below the picker, if
 * there is one.
 */
package com.garberen.android.ui.views

import android.content.DialogInterface
import android.view.View

internal class DismissFocusListener(private val view: DatePickerView) : DialogInterface.OnDismissListener {

  override fun onDismiss(di: DialogInterface?) {
    view.focusSearch(View.FOCUS_DOWN)?.requestFocus()
  }
}

/*
 * Clears the picker on a long press by setting its currentDate to null.
 */
package com.garberen.android.ui.views

import android.view.View

internal class ClearLongClickListener(private val view: DatePickerView) : View.OnLongClickListener {

  override fun onLongClick(v: View?): Boolean {
    view.currentDate = null
    // Returning true consumes the long press, so no ordinary click is also delivered.
    return true
  }
}

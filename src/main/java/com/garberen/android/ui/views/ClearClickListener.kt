/*
 * Forwards a click on any attached view to the picker's clear().
 */
package com.garberen.android.ui.views

import android.view.View

internal class ClearClickListener(private val view: DatePickerView) : View.OnClickListener {

  override fun onClick(v: View?) {
    view.clear()
  }
}

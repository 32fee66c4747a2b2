/*
 * Adapts a no-argument callback to check-box changes, ignoring which button changed and its new
 * state.
 */
package com.garberen.android.ui.survey

import android.widget.CompoundButton

internal class CheckedChangeListener(private val callback: () -> Unit) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, checked: Boolean) = this.callback()
}

/*
 * Singleton predicate reporting whether a check box is checked, usable as a (CheckBox) -> Boolean
 * function.
 */
package com.garberen.android.ui.survey

import android.widget.CheckBox

internal object IsCheckedFunction : (CheckBox) -> Boolean {
    override fun invoke(checkBox: CheckBox): Boolean = checkBox.isChecked
}

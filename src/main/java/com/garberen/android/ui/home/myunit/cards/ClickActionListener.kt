/*
 * Adapts a no-argument lambda to a click listener and ignores the clicked view.
 */
package com.garberen.android.ui.home.myunit.cards

import android.view.View

class ClickActionListener(val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        action()
    }
}

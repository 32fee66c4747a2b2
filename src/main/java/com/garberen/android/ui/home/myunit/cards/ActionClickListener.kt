package com.garberen.android.ui.home.myunit.cards

import android.view.View

/**
 * Adapts a plain lambda to View.OnClickListener; the clicked view is ignored.
 */
class ActionClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        action()
    }
}

package com.garberen.android.ui.home.myunit.cards

import d.a.a.c_2
import d.a.a.l

/**
 * Runs the given action whatever dialog or button triggered it.
 */
private class DismissActionListener(val action: () -> Unit) : l.j_2 {
    override fun a(dialog: l, which: c_2) {
        action()
    }
}

package com.garberen.android.ui.survey

import d.a.a.c_2
import d.a.a.l

/**
 * Finishes the activity when the exit confirmation's positive action is chosen.
 */
internal class ExitConfirmListener(private val owner: ExitRequestObserver) : l.j_2 {

    override fun a(dialog: l, which: c_2) = owner.activity.finish()

}

package com.garberen.android.ui.survey

import androidx.lifecycle.Observer
import com.garberen.bakerblock.R
import d.a.a.l

/**
 * Any emitted value asks for confirmation before leaving, since leaving mid-survey discards
 * answers.
 */
internal class ExitRequestObserver(internal val activity: SurveyActivity) : Observer<Any> {

    override fun onChanged(ignored: Any?) {
        val dialog = l.a_2(activity)
        dialog.a("Progress will be lost.")
        dialog.c(R.string.cancel)
        dialog.d(R.string.exit)
        dialog.a(ExitConfirmListener(this))
        dialog.c()
    }
}

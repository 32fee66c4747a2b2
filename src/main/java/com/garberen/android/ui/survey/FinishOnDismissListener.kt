package com.garberen.android.ui.survey

internal class FinishOnDismissListener(private val host: SurveyStateObserver) : d.a.a.l.j_2 {
    /**
     * Ends the activity whatever the action argument is.
     */
    override fun a(dialog: d.a.a.l, which: d.a.a.c_2) {
        host.activity.finish()
    }
}

/*
 * Finishes the host's activity when the dialog button this callback is registered for is pressed;
 * the dialog and action arguments are ignored.
 */
package com.garberen.android.ui.survey

internal class FinishOnDismissListener(private val host: SurveyStateObserver) : com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: com.afollestad.materialdialogs.MaterialDialog, which: com.afollestad.materialdialogs.DialogAction) {
        host.activity.finish()
    }
}

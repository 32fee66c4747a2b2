/*
 * Positive-button callback for the exit confirmation dialog: pressing it finishes the survey
 * activity held by the owning observer.
 */
package com.garberen.android.ui.survey

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal class ExitConfirmListener(private val owner: ExitRequestObserver) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) = owner.activity.finish()

}

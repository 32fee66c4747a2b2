/*
 * Finishes the offer activity, reached through the state observer that built the dialog, when the
 * dialog's positive button is pressed.
 */
package com.garberen.android.ui.leaserenewaloffers

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal class FinishOnConfirmListener(
    private val stateObserver: OfferStateObserver
) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        stateObserver.activity.finish()
    }
}

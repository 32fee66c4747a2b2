/*
 * A function object handed to lazy. Each invoke builds a new non-cancelable dialog with
 * indeterminate progress for the activity.
 */
package com.garberen.android.ui.moveinreport.summary

import com.afollestad.materialdialogs.MaterialDialog
import com.garberen.bakerblock.R

class SavingDialogFactory(
    private val activity: MoveInReportSummaryActivity
) : () -> MaterialDialog {

    override fun invoke(): MaterialDialog = MaterialDialog.Builder(activity).apply {
        content(R.string.dialog_content_saving)
        progress(true, 0)
        cancelable(false)
    }.build()
}

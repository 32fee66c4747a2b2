/*
 * Builds a new modal saving dialog on each call: an indeterminate spinner with the saving message,
 * tinted with the header colour, which the user cannot cancel.
 */
package com.garberen.android.ui.moveinreport

import com.afollestad.materialdialogs.MaterialDialog
import com.garberen.bakerblock.R

internal class CreateSavingDialogFactory(private val activity: MoveInReportRoomActivity) : () -> MaterialDialog {
    override fun invoke(): MaterialDialog = MaterialDialog.Builder(activity)
        .content(R.string.dialog_content_saving)
        .progress(true, 0)
        .widgetColorRes(R.color.colorHeader)
        .cancelable(false)
        .build()
}

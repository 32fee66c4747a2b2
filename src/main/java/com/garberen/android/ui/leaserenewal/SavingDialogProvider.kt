/*
 * Each call builds a new indeterminate progress dialog showing the saving message, which the user
 * cannot cancel.
 */
package com.garberen.android.ui.leaserenewal

import com.afollestad.materialdialogs.MaterialDialog
import com.garberen.bakerblock.R

internal class SavingDialogProvider(private val activity: LeaseRenewalSignatureActivity)
: () -> MaterialDialog {

    override fun invoke(): MaterialDialog = MaterialDialog.Builder(activity)
        .content(R.string.dialog_content_saving)
        .progress(true, 0)
        .cancelable(false)
        .build()
}

package com.garberen.android.ui.payments

import android.app.ProgressDialog
import com.garberen.bakerblock.R

/**
 * Creates the non-cancelable loading dialog for a given [activity].
 */
internal class LoadingDialogFactory(private val activity: ClickPayActivity) : () -> ProgressDialog {

  /**
   * Non-cancelable, so Back cannot close it; only hide or dismiss calls remove it.
   */
  override fun invoke(): ProgressDialog {
    return ProgressDialog(activity).apply {
      setMessage(activity.getString(R.string.clickpay_loading))
      setCancelable(false)
    }
  }
}

/*
 * Builds the redemption dialog from a custom layout, with a done button. Because it can neither be
 * cancelled nor auto-dismissed, it closes only through HideDialogListener on that button or
 * through the dismiss in the activity's onPause.
 */
package com.garberen.android.ui.home.deals

import com.afollestad.materialdialogs.MaterialDialog
import com.garberen.bakerblock.R

internal class RedemptionDialogProvider(private val activity: DealActivity)
  : () -> MaterialDialog {
  override fun invoke(): MaterialDialog =
          MaterialDialog.Builder(activity)
                  .customView(R.layout.dialog_deal_redemption, false)
                  .positiveText(R.string.deal_redemption_dialog_button_text_done)
                  .cancelable(false)
                  .autoDismiss(false)
                  .onPositive(HideDialogListener)
                  .build()
}

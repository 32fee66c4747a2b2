package com.garberen.android.ui.pets

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Creates the non-cancelable "Submitting..." progress dialog for a given [activity].
 */
internal class SubmittingDialogFactory(private val activity: RegisterPetActivity) : () -> MaterialDialog {

  override fun invoke(): MaterialDialog {
    return MaterialDialog.Builder(activity).apply {
      content("Submitting...")
      cancelable(false)
      // Indeterminate progress, so the max of 0 is not used.
      progress(true, 0)
    }.build()
  }
}

package com.garberen.android.ui.pets

import d.a.a.l

/**
 * Creates the non-cancelable "Submitting..." progress dialog for a given [activity].
 */
internal class SubmittingDialogFactory(private val activity: RegisterPetActivity) : () -> l {

  override fun invoke(): l {
    return l.a_2(activity).apply {
      a("Submitting...")
      b(false)
      a(true, 0)
    }.a()
  }
}

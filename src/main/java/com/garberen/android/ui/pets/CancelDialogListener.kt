package com.garberen.android.ui.pets

/**
 * Dialog action that proceeds with the real back navigation, skipping any override's confirmation.
 */
class CancelDialogListener(private val activity: RegisterPetActivity) : d.a.a.l.j_2 {
    override fun a(dialog: d.a.a.l, action: d.a.a.c_2) {
        activity.superOnBackPressed()
    }
}

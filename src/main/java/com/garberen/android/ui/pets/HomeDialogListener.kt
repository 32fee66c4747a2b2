package com.garberen.android.ui.pets

import com.garberen.android.util.PackageUtils

/**
 * Dialog action that opens this app's system settings screen.
 */
class HomeDialogListener(private val activity: RegisterPetActivity) : d.a.a.l.j_2 {
    override fun a(dialog: d.a.a.l, action: d.a.a.c_2) {
        activity.startActivity(PackageUtils.getAppSettingsIntent(activity))
    }
}

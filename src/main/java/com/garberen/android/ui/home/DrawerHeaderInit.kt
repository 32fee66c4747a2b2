/*
 * Passed where a header-builder function is expected, it adds one profile taken from
 * builder.profile to the drawer header.
 */
package com.garberen.android.ui.home

import co.zsmb.materialdrawerkt.builders.AccountHeaderBuilderKt
import co.zsmb.materialdrawerkt.draweritems.profile.profile

/**
 * The drawer's account header: the tenant's name, email and avatar.
 */
class DrawerHeaderInit(private val builder: NavDrawerBuilder) : (AccountHeaderBuilderKt) -> Unit {
    override fun invoke(header: AccountHeaderBuilderKt) {
        // Turns off the profile selection list, since only one profile is added.
        header.selectionListEnabledForSingleProfile = false
        header.profile(builder.profile.fullName, builder.profile.email) {
            iconUrl = builder.profile.avatarUrl
        }
    }
}

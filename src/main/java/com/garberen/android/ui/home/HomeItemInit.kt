package com.garberen.android.ui.home

import co.zsmb.materialdrawerkt.draweritems.badgeable.PrimaryDrawerItemKt

/**
 * The drawer's Home item; identifier 2 is matched in DrawerItemSelectListener.
 */
class HomeItemInit(private val builder: NavDrawerBuilder) : (PrimaryDrawerItemKt) -> Unit {
    override fun invoke(item: PrimaryDrawerItemKt) {
        item.identifier = 2L
        item.selected = builder.activity.checkHomeScreen()
        // Highlighted only on the Home screen; a tap does not move the selection here.
        item.selectable = false
    }
}

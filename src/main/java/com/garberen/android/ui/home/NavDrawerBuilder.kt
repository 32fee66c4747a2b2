/*
 * Configures the navigation drawer as a function that receives a DrawerBuilderKt. It passes in the
 * saved state, builds the account header and stores it on the activity, then adds the home,
 * market, bulletin and messages items, a divider, and two trailing items. Each item's highlight
 * comes from the activity's screen checks. The identifiers set here are the values
 * DrawerItemSelectListener dispatches on, so changing one means changing both.
 */
package com.garberen.android.ui.home

import android.os.Bundle
import co.zsmb.materialdrawerkt.builders.DrawerBuilderKt
import co.zsmb.materialdrawerkt.builders.accountHeader
import co.zsmb.materialdrawerkt.draweritems.badgeable.primaryItem
import co.zsmb.materialdrawerkt.draweritems.divider
import com.garberen.android.model.Tenant
import com.garberen.bakerblock.R

class NavDrawerBuilder(val activity: NavDrawerActivity,
                       private val savedInstanceState: Bundle?,
                       val profile: Tenant) : (DrawerBuilderKt) -> Unit {

    override fun invoke(drawerBuilder: DrawerBuilderKt) {
        // The saved bundle is handed to the drawer library; it is null on a first launch and
        // non-null after recreation.
        drawerBuilder.savedInstance = savedInstanceState
        // The header is kept on the activity so other code can reach it after the drawer is built.
        activity.headerProfile = drawerBuilder.accountHeader(DrawerHeaderInit(this))
        drawerBuilder.primaryItem(R.string.nav_drawer_home, null, HomeItemInit(this))
        // identifiers 3..7 are matched in DrawerItemSelectListener
        drawerBuilder.primaryItem(R.string.nav_drawer_market, null) {
            icon = R.drawable.ic_market
            iconTintingEnabled = true
            identifier = 3L
            selected = activity.checkMarketScreen()
            // Because the item is not selectable, a click reaches the item listener without the
            // library moving the highlight, and only the selected value set here marks the current
            // screen.
            selectable = false
        }
        drawerBuilder.primaryItem(R.string.nav_drawer_bulletin, null) {
            icon = R.drawable.ic_bulletin
            iconTintingEnabled = true
            identifier = 4L
            selected = activity.checkBulletinScreen()
            selectable = false
        }
        drawerBuilder.primaryItem(R.string.nav_drawer_messages, null) {
            icon = R.drawable.ic_messages
            iconTintingEnabled = true
            identifier = 5L
            selected = activity.checkMessagesScreen()
            selectable = false
        }
        drawerBuilder.divider {}
        drawerBuilder.primaryItem(R.string.nav_drawer_faq, null) {
            // Unlike its siblings, this item has no icon and is never marked selected.
            identifier = 6L
            selected = false
            selectable = false
        }
        drawerBuilder.primaryItem(R.string.nav_drawer_settings, null) {
            identifier = 7L
            selected = activity.checkSettingsScreen()
            selectable = false
        }

        // This is set after all items are added, so the drawer's chosen item comes from the
        // activity's itemId.
        drawerBuilder.selectedItem = activity.itemId
    }
}

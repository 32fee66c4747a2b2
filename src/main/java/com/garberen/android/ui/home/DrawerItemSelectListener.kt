/*
 * Routes drawer item clicks to the matching selection method on the activity by numeric
 * identifier, and treats identifier 2 as the home entry.
 */
package com.garberen.android.ui.home

import android.view.View
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

/**
 * Maps drawer item identifiers to navigation; identifiers 3 to 7 are set in NavDrawerBuilder.
 */
class DrawerItemSelectListener(private val activity: NavDrawerActivity) : Drawer.OnDrawerItemClickListener {
    override fun onItemClick(view: View?, position: Int, drawerItem: IDrawerItem<*, *>): Boolean {
        when (drawerItem.identifier) {
            // An identifier outside 2 to 7 matches no branch, so nothing is called.
            2L -> activity.callHomeSelection()
            3L -> activity.callMarketSelection()
            4L -> activity.callBulletinSelection()
            5L -> activity.callMessagesSelection()
            6L -> activity.callOpenTileItems()
            7L -> activity.callSettingsSelection()
        }
        // True is returned for every identifier, matched or not, so the drawer library always sees
        // the click as consumed.
        return true
    }
}

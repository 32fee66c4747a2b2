package com.garberen.android.ui.home

import android.os.Bundle
import c.a.a.a.f_2
import com.garberen.android.model.Tenant
import com.garberen.bakerblock.R

class NavDrawerBuilder(val activity: NavDrawerActivity,
                       private val savedInstanceState: Bundle?,
                       val profile: Tenant) : (f_2) -> Unit {

    override fun invoke(drawerBuilder: f_2) {
        // The saved state is applied before any items are added.
        drawerBuilder.a(savedInstanceState)
        activity.headerProfile = c.a.a.a.c_2.a(drawerBuilder, DrawerHeaderInit(this))
        c.a.a.b.a.e_2.a(drawerBuilder, R.string.nav_drawer_home, null, HomeItemInit(this))
        // identifiers 4..7 are matched in DrawerItemSelectListener
        c.a.a.b.a.e_2.a(drawerBuilder, R.string.nav_drawer_bulletin, null) { item ->
            item.a(R.drawable.ic_bulletin)
            item.c(true)
            item.a(4L)
            // Marks the item as selected only when the current screen is the bulletin screen.
            item.b(activity.checkBulletinScreen())
            item.a(false)
        }
        c.a.a.b.a.e_2.a(drawerBuilder, R.string.nav_drawer_messages, null) { item ->
            item.a(R.drawable.ic_messages)
            item.c(true)
            item.a(5L)
            item.b(activity.checkMessagesScreen())
            item.a(false)
        }
        // Separator between the main sections and the FAQ and settings items.
        c.a.a.b.b_2.a(drawerBuilder) {}
        c.a.a.b.a.e_2.a(drawerBuilder, R.string.nav_drawer_faq, null) { item ->
            item.a(6L)
            item.b(false)
            item.a(false)
        }
        c.a.a.b.a.e_2.a(drawerBuilder, R.string.nav_drawer_settings, null) { item ->
            item.a(7L)
            item.b(activity.checkSettingsScreen())
            item.a(false)
        }

        // Applied after all items are added, so the identifier can match one of them.
        drawerBuilder.a(activity.itemId)
    }
}

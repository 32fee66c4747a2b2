/*
 * Closes the activity's drawer on any click, and does nothing when the drawer reference is null.
 */
package com.garberen.android.ui.home

import android.view.View

class DrawerCloseClickListener(private val activity: NavDrawerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.drawer?.closeDrawer()
    }
}

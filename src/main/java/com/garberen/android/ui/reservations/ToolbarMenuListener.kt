/*
 * Any toolbar menu item click moves the activity on to payment, and the click is always reported
 * as consumed.
 */
package com.garberen.android.ui.reservations

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

class ToolbarMenuListener constructor(private val activity: OvernightReservationActivity) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.proceedToPayment()
        return true
    }
}

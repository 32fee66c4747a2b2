/*
 * Tapping any toolbar menu item opens a new message screen tied to this offer's id, and the click
 * is reported as handled.
 */
package com.garberen.android.ui.leaserenewaloffers

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.garberen.android.ui.messages.NewMessageActivity

internal class MessageMenuItemListener(
    private val activity: LeaseRenewalOfferActivity,
    private val offerId: String
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.startActivity(
            NewMessageActivity.createIntent(activity, leaseRenewalOfferId = offerId)
        )
        return true
    }
}

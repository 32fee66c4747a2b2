/*
 * Routes clicks to the offer activity's onBackPressed, and is used for the toolbar's navigation
 * icon.
 */
package com.garberen.android.ui.leaserenewaloffers

import android.view.View

internal class BackNavigationListener(private val activity: LeaseRenewalOfferActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}

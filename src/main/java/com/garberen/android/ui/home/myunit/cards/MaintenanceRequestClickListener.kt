/*
 * A plain, unthrottled click listener that passes the request captured at construction to the
 * callback and ignores which view was clicked.
 */
package com.garberen.android.ui.home.myunit.cards

import android.view.View
import com.garberen.android.model.MaintenanceRequest

class MaintenanceRequestClickListener(private val request: MaintenanceRequest,
                                      private val onRequestClick: (MaintenanceRequest) -> Unit)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        onRequestClick(request)
    }
}

package com.garberen.android.ui.home.myunit.cards

import android.view.View
import com.garberen.android.model.MaintenanceRequest

/**
 * view is stored but not read; the click passes only the request it was built with.
 */
class MaintenanceRequestClickListener(private val request: MaintenanceRequest,
                                      private val view: View,
                                      private val onRequestClick: (MaintenanceRequest) -> Unit)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        onRequestClick(request)
    }
}

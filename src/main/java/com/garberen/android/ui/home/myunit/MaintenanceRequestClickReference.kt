/*
 * Callback that takes a maintenance request and passes it, with the activity, to
 * HomeActivity.forwardOpenMaintenanceThread.
 */
package com.garberen.android.ui.home.myunit

import com.garberen.android.model.MaintenanceRequest

internal class MaintenanceRequestClickReference(private val activity: HomeActivity) : (MaintenanceRequest) -> Unit {
    override fun invoke(request: MaintenanceRequest) {
        HomeActivity.forwardOpenMaintenanceThread(activity, request)
    }
}

/*
 * Callback that calls HomeActivity.forwardOpenMaintenanceRequest for the activity it holds.
 */
package com.garberen.android.ui.home.myunit

internal class MaintenanceRequestAddReference(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        HomeActivity.forwardOpenMaintenanceRequest(activity)
    }
}

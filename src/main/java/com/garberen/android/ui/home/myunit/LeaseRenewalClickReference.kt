/*
 * Callback that calls HomeActivity.forwardOpenLeaseRenewalChooseTerm for the activity it holds.
 */
package com.garberen.android.ui.home.myunit

internal class LeaseRenewalClickReference(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        HomeActivity.forwardOpenLeaseRenewalChooseTerm(activity)
    }
}

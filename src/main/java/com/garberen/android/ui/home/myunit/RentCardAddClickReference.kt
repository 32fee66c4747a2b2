/*
 * Callback that calls HomeActivity.forwardOpenPaymentOptions for the activity it holds.
 */
package com.garberen.android.ui.home.myunit

internal class RentCardAddClickReference(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        HomeActivity.forwardOpenPaymentOptions(activity)
    }
}

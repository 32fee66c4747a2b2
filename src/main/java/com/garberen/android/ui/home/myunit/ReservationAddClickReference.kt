/*
 * Callback that calls HomeActivity.forwardOpenReservableSpaces for the activity it holds.
 */
package com.garberen.android.ui.home.myunit

internal class ReservationAddClickReference(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        HomeActivity.forwardOpenReservableSpaces(activity)
    }
}

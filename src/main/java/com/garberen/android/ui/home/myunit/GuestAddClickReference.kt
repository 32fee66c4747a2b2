/*
 * Callback that calls HomeActivity.forwardOpenNewVisitor for the activity it holds.
 */
package com.garberen.android.ui.home.myunit

internal class GuestAddClickReference(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        HomeActivity.forwardOpenNewVisitor(activity)
    }
}

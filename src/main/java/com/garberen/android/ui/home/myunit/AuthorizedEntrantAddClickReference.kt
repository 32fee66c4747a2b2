/*
 * Callback that calls HomeActivity.forwardOpenNewAuthorizedEntrant for the activity it holds.
 */
package com.garberen.android.ui.home.myunit

internal class AuthorizedEntrantAddClickReference(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        HomeActivity.forwardOpenNewAuthorizedEntrant(activity)
    }
}

/*
 * Opens the pet registration screen from the pet list when invoked.
 */
package com.garberen.android.ui.pets

internal class PetListRegisterLambda(private val activity: PetListActivity) : () -> Unit {

    override fun invoke() {
        val register = RegisterPetActivity.createIntent(activity)
        activity.startActivity(register)
    }

}

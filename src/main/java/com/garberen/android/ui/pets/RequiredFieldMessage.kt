/*
 * Function object that returns the required-field error text from the registration screen's
 * resources.
 */
package com.garberen.android.ui.pets

import com.garberen.bakerblock.R

class RequiredFieldMessage(private val activity: RegisterPetActivity) : () -> String {
    override fun invoke(): String {
        return activity.getString(R.string.error_field_required)
    }
}

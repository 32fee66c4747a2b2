/*
 * Throttled submit handler: it runs the form validation and opens the sign-and-submit step only
 * when validateForm returns true.
 */
package com.garberen.android.ui.pets

import android.view.View
import com.garberen.android.util.ThrottledClickListener

class ValidatedSubmitClickListener(
    intervalMillis: Long,
    private val activity: RegisterPetActivity
) :
    ThrottledClickListener(intervalMillis = intervalMillis) {
    override fun onThrottledClick(view: View) {
        // A false result leaves the user on the form.
        if (activity.validateForm()) {
            activity.showSignAndSubmit()
        }
    }
}

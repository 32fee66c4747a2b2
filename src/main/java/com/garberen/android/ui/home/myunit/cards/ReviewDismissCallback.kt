/*
 * On a successful dismissal, removes the request's review from the current user and then removes
 * the card from its container, reading both through the click listener. Every other result is left
 * to SnackbarErrorHandler.
 */
package com.garberen.android.ui.home.myunit.cards

import android.view.View
import com.garberen.android.Application
import com.garberen.android.api.SnackbarErrorHandler
import org.json.JSONObject

class ReviewDismissCallback(private val listener: ReviewDismissClickListener, snackbarView: View,
                                       errorStringId: Int)
    : SnackbarErrorHandler(snackbarView, errorStringId) {

    override fun onSuccess(jsonResult: JSONObject) {
        val user = Application.getInstance().currentUser
        user.removeMaintenanceReview(listener.request)

        listener.container.removeView(listener.view)
    }
}

package com.garberen.android.ui.home.myunit.cards

import android.view.View
import com.garberen.android.Application
import com.garberen.android.api.SnackbarErrorHandler
import org.json.JSONObject

/**
 * On success the review is removed from the cached user and the card leaves its container;
 * failures are reported through the snackbar handler.
 */
class MaintenanceRequestDeleteCallback(private val card: MaintenanceRequestDeleteClickListener, snackbarView: View,
                                       errorStringId: Int)
    : SnackbarErrorHandler(snackbarView, errorStringId) {

    override fun onSuccess(jsonResult: JSONObject) {
        val user = Application.getInstance().currentUser
        user.removeMaintenanceReview(card.request)

        card.container.removeView(card.view)
    }
}

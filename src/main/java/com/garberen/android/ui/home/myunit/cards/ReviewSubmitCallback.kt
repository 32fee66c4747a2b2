/*
 * After a review is accepted, removes the request's review from the current user and shows a
 * success toast. It then closes the keyboard from the feedback field and removes the card from its
 * container, reaching each of these through the click listener. Failures are left to
 * SnackbarErrorHandler.
 */
package com.garberen.android.ui.home.myunit.cards

import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.garberen.android.Application
import com.garberen.android.ViewIdResources
import com.garberen.android.api.SnackbarErrorHandler
import com.garberen.android.util.closeKeyboard
import com.garberen.android.util.makeToast
import com.garberen.bakerblock.R
import org.json.JSONObject

class ReviewSubmitCallback(private val listener: ReviewSubmitClickListener,
                           snackbarView: View,
                           errorStringId: Int) : SnackbarErrorHandler(snackbarView, errorStringId) {

    override fun onSuccess(jsonResult: JSONObject) {
        val user = Application.getInstance().currentUser
        user.removeMaintenanceReview(listener.request)

        listener.view.context.makeToast(R.string.msg_maintenance_review_success, Toast.LENGTH_SHORT)

        val additionalFeedbackInput = listener.view.findViewById<EditText>(
                ViewIdResources.maintenanceReviewCardAdditionalFeedbackInput)
        // Runs before removeView, while the feedback field is still attached to the card's
        // container.
        additionalFeedbackInput.closeKeyboard()

        listener.container.removeView(listener.view)
    }
}

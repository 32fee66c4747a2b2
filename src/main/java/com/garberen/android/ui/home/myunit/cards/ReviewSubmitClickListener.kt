/*
 * On a submit click, reads the feedback text and the current rating from the card and sends a
 * ReviewMaintenanceRequest with them. view, request and container are public because
 * ReviewSubmitCallback uses them to clean up after success, and the container doubles as the
 * snackbar view for errors.
 */
package com.garberen.android.ui.home.myunit.cards

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import com.garberen.android.ViewIdResources
import com.garberen.android.api.maintenance.ReviewMaintenanceRequest
import com.garberen.android.model.MaintenanceRequest
import com.garberen.bakerblock.R

class ReviewSubmitClickListener(val view: View, val request: MaintenanceRequest,
                                val container: LinearLayout)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        val additionalFeedbackInput = view
                .findViewById<EditText>(ViewIdResources.maintenanceReviewCardAdditionalFeedbackInput)
        // An empty field is sent as an empty string, since nothing here requires feedback.
        val feedback = additionalFeedbackInput.text.toString()
        val ratingBarView: RatingBar = view.findViewById(ViewIdResources.maintenanceReviewCardRatingBar)
        // toInt truncates, so a half-star rating of 3.5 is sent as 3.
        val rating = ratingBarView.getRating().toInt()

        val apiRequest = ReviewMaintenanceRequest(request, rating, feedback,
                ReviewSubmitCallback(this, container,
                        R.string.error_submitting_maintenance_review))
        // Every click builds and executes a new request with a new callback.
        apiRequest.execute()
    }
}

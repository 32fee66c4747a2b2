/*
 * Inflates a review card for one maintenance request and wires its controls. Changing the rating
 * focuses the feedback field and opens the keyboard. Submit sends the rating and feedback, and
 * dismiss sends a dismissal. On success either callback removes the request's review from the
 * current user and removes this card from the parent, which each listener receives at
 * construction.
 */
package com.garberen.android.ui.home.myunit.cards

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.MaintenanceRequest
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R
import java.text.SimpleDateFormat
import java.util.Locale

object MaintenanceReviewCard {

    /**
     * Month and day are not padded, and a lone y prints the full year rather than two digits.
     */
    private val dateFormat = SimpleDateFormat("M/d/y", Locale.US)

    fun renderMaintenanceReview(maintenanceRequest: MaintenanceRequest,
                                linearLayout: LinearLayout) {
        val card = linearLayout.inflate(R.layout.my_unit_card_maintenance_review)
        linearLayout.addView(card)
        // The string tag here and the id holder's tag below let code that holds only views
        // identify this card and its request.
        card.tag ="MaintenanceReviewCard"

        val idHolder = card.findViewById<View>(ViewIdResources.maintenanceReviewIdHolder)
        idHolder.tag = maintenanceRequest.id

        // closedAt is nullable, and when it is null the format argument below is null too.
        val formattedClosedDate = maintenanceRequest.closedAt?.let { dateFormat.format(it.time) }
        val title = card.findViewById<TextView>(ViewIdResources.maintenanceReviewCardTitle)
        title.text = card.context.getString(R.string.formatted_my_unit_card_title_maintenance_review,
                formattedClosedDate)

        val summary = card.findViewById<TextView>(ViewIdResources.maintenanceReviewCardSummary)
        summary.text = maintenanceRequest.summary

        val rating = card.findViewById<RatingBar>(ViewIdResources.maintenanceReviewCardRatingBar)
        // The listener holds the whole card so it can find the feedback field.
        rating.setOnRatingBarChangeListener(ReviewRatingChangeListener(card))

        val submitButton =
                card.findViewById<Button>(ViewIdResources.maintenanceReviewCardSubmitButton)
        submitButton.setOnClickListener(ReviewSubmitClickListener(card,
                maintenanceRequest, linearLayout))

        val dismissButton =
                card.findViewById<Button>(ViewIdResources.maintenanceReviewCardDismissButton)
        dismissButton.setOnClickListener(ReviewDismissClickListener(
                maintenanceRequest, linearLayout, card))
    }
}

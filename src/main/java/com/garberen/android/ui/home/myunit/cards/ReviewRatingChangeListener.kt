/*
 * On any rating change, whether from the user or not, focuses the card's additional-feedback field
 * and opens the keyboard. The new rating isn't read here, because the submit listener reads the
 * bar itself.
 */
package com.garberen.android.ui.home.myunit.cards

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import com.garberen.android.ViewIdResources
import com.garberen.android.util.requestFocusAndOpenKeyboard

class ReviewRatingChangeListener(private val view: View) :
        RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(bar: RatingBar?, rating: Float, fromUser: Boolean) {
        val additionalFeedbackInput = view
                .findViewById<EditText>(ViewIdResources.maintenanceReviewCardAdditionalFeedbackInput)
        additionalFeedbackInput.requestFocusAndOpenKeyboard()
    }
}

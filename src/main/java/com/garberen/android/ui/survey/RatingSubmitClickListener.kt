/*
 * Submits a range answer on click, reading the rating that RatingChangeListener left in the seek
 * bar's tag and passing it with the question id to the callback.
 */
package com.garberen.android.ui.survey

import android.view.View
import com.garberen.android.ViewIdResources.surveyQuestionRangeRatingSeekBar
import com.garberen.android.model.Question
import com.garberen.android.model.SurveyAnswer
import com.trafi.ratingseekbar.RatingSeekBar

internal class RatingSubmitClickListener(private val view: View,
                                         private val callback: (SurveyAnswer) -> Unit,
                                         private val question: Question) : View.OnClickListener {

    override fun onClick(v: View?) {
        // An unset or non-Int tag falls back to 0, so an untouched bar submits 0.
        val rating =
            view.findViewById<RatingSeekBar>(surveyQuestionRangeRatingSeekBar).tag as? Int?
                ?: 0
        // Values outside 0..10 throw instead of reaching the callback. For example, a tag of 7
        // yields RangeAnswer(7, id), while 11 throws.
        if (rating !in 0..10) {
            throw IllegalArgumentException("Selected value not in range 0-10 $rating")
        }
        callback(SurveyAnswer.RangeAnswer(rating, question.id))
    }
}

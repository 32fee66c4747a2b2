/*
 * Mirrors the rating seek bar into two places on each change: its own tag, which
 * RatingSubmitClickListener reads back on submit, and the current-value label as text.
 */
package com.garberen.android.ui.survey

import android.view.View
import android.widget.TextView
import com.garberen.android.ViewIdResources.surveyQuestionRangeCurrentValue
import com.trafi.ratingseekbar.RatingSeekBar

internal class RatingChangeListener(private val view: View) : RatingSeekBar.OnRatingSeekBarChangeListener {
    override fun onProgressChanged(ratingSeekBar: RatingSeekBar, rating: Int) {
        ratingSeekBar.tag = rating
        view.findViewById<TextView>(surveyQuestionRangeCurrentValue).text =
                rating.toString()
    }
}

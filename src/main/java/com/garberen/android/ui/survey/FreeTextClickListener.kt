/*
 * Submits a free-text answer on click: it reads the input field, trims surrounding whitespace and
 * passes a FreeTextAnswer tagged with the question id to the callback. Input made only of spaces
 * therefore arrives as an empty string.
 */
package com.garberen.android.ui.survey

import android.view.View
import android.widget.EditText
import com.garberen.android.ViewIdResources.surveyQuestionFreeTextInput
import com.garberen.android.model.Question
import com.garberen.android.model.SurveyAnswer

internal class FreeTextClickListener(private val view: View,
                                     private val callback: (SurveyAnswer) -> Unit,
                                     private val question: Question) : View.OnClickListener {

    override fun onClick(v: View?) {
        val commentText =
            view.findViewById<EditText>(surveyQuestionFreeTextInput).text
                .toString().trim()
        callback(SurveyAnswer.FreeTextAnswer(commentText, question.id))
    }
}

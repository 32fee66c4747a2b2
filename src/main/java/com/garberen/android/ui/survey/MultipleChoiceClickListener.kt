/*
 * Submits the selected option of a multiple-choice question on click. It takes the AnswerChoice
 * stored as the tag of the checked radio button and wraps it with the question id.
 */
package com.garberen.android.ui.survey

import android.view.View
import android.widget.RadioGroup
import com.garberen.android.ViewIdResources.surveyQuestionMultipleChoiceRadioGroup
import com.garberen.android.model.AnswerChoice
import com.garberen.android.model.Question
import com.garberen.android.model.SurveyAnswer
import com.garberen.android.util.checkedRadioButton

internal class MultipleChoiceClickListener(private val view: View,
                                           private val callback: (SurveyAnswer) -> Unit,
                                           private val question: Question) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Null when no button is checked or when the checked button's tag is not an AnswerChoice.
        val choice =
            view.findViewById<RadioGroup>(surveyQuestionMultipleChoiceRadioGroup)
                .run { checkedRadioButton }
                ?.tag as? AnswerChoice

        timber.log.Timber.d("$choice")
        // A null choice sends nothing, so the click is silently ignored.
        if (choice != null) {
            callback(SurveyAnswer.SingleChoiceAnswer(choice, question.id))
        }
    }
}

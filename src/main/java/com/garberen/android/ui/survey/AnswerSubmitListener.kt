/*
 * Function object that passes each submitted SurveyAnswer to the SurveyViewModel that
 * SurveyActivity.viewModelOf returns for the held activity.
 */
package com.garberen.android.ui.survey

import com.garberen.android.model.SurveyAnswer

internal class AnswerSubmitListener(private val activity: SurveyActivity) : (SurveyAnswer) -> Unit {
    override fun invoke(answer: SurveyAnswer) {
        this.submitAnswer(answer)
    }

    fun submitAnswer(answer: SurveyAnswer) {
        SurveyActivity.viewModelOf(activity).submitAnswer(answer)
    }
}

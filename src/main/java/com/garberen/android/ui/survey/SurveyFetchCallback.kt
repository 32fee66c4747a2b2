/*
 * Turns the survey fetch result into the SurveyViewModel's first state: an intro or the first
 * question when a survey arrives, otherwise an ExitState. Each branch sets viewModel.state.value
 * directly.
 */
package com.garberen.android.ui.survey

import com.garberen.android.util.errorMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import com.garberen.android.surveys.SurveysApi

internal class SurveyFetchCallback(private val viewModel: SurveyViewModel) : Callback<SurveysApi.SurveyResponse> {
    override fun onResponse(call: Call<SurveysApi.SurveyResponse>?, response: Response<SurveysApi.SurveyResponse>) {
        if (response.isSuccessful && response.body() is SurveysApi.SurveyResponse) {
            // Both the body and its survey are asserted non-null, so a successful response without
            // a survey throws.
            val survey = response.body()!!.survey!!
            val questions = survey.questions

            // A single question with a null type fails the whole survey with an exception instead
            // of showing part of it.
            if (questions.all { it.type != null }) {

                if (survey.hasIntro) {
                    viewModel.state.value = IntroState(survey = survey, previousQuestions = emptyList(), answers = emptyMap(), direction = SurveyDirection.NONE)
                } else {
                    viewModel.state.value = QuestionState(
                        survey = survey,
                        question = survey.getQuestion(survey.firstQuestionId),
                        previousQuestions = emptyList(),
                        answers = emptyMap(),
                        direction = SurveyDirection.NONE
                    )
                }
            } else {
                throw IllegalStateException("Unknown question type in survey ${survey.id} - ${survey.title}")
            }
        } else {
            // Example: a 404 logs and shows the server's error message, a 503 shows a fixed retry
            // text, and any other code, such as a 200 whose body is not a SurveyResponse, exits
            // with the default ExitState.
            when (response.code()) {
                in 400..499 -> {
                    val errorMessage = response.errorMessage()
                    Timber.d(errorMessage)
                    viewModel.state.value = ExitState(errorMessage)
                }
                in 500..599 -> viewModel.state.value = ExitState("Error fetching survey. Please try again later.")
                else -> viewModel.state.value = ExitState()
            }
        }
    }

    override fun onFailure(call: Call<SurveysApi.SurveyResponse>?, t: Throwable) {
        // Fires dismissEvent with a fresh object, then exits without a message.
        viewModel.dismissEvent.value = Any()
        viewModel.state.value = ExitState()
    }
}

/*
 * Ends a survey submission: success exits, showing the outro dialog when the survey's showThankYou
 * is set, and any failure turns the pending SubmittingState back into a state through
 * withDirection.
 */
package com.garberen.android.ui.survey

import com.garberen.android.api.SuccessResponse
import com.garberen.android.model.Survey
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class SurveySubmitCallback(private val viewModel: SurveyViewModel, private val survey: Survey) : Callback<SuccessResponse> {
    override fun onResponse(call: Call<SuccessResponse>?, response: Response<SuccessResponse>) {
        // Only a success code counts as submitted; an error code is handled as a failure, so the
        // answers can be sent again.
        if (response.isSuccessful) {
            viewModel.state.value = ExitState(successfulExit = true, showOutroDialog = survey.showThankYou)
        } else {
            onFailure(call, HttpException(response))
        }
    }

    override fun onFailure(call: Call<SuccessResponse>?, t: Throwable) {
        viewModel.dismissEvent.value = Any()
        val state = viewModel.state.value

        // A failure is only expected while submitting; in any other state this throws instead of
        // choosing a state to restore.
        if (state !is SubmittingState) {
            throw IllegalStateException("Network error, but state is not SubmittingState. current state: $state")
        }

        viewModel.state.value = viewModel.withDirection(state)
    }
}

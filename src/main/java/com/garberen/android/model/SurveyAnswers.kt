package com.garberen.android.model

import com.google.gson.annotations.SerializedName

/** The body of a survey submission. */
data class SurveyAnswers(
    @SerializedName("answers") val answers: List<AnswerPayload>
)

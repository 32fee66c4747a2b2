package com.garberen.android.model

import com.google.gson.annotations.SerializedName

/**
 * One submitted answer: value for single-choice (choice id), range (the number) and free text,
 * values (choice ids) for multiple select.
 */
data class AnswerPayload(
    @SerializedName("question_id") val questionId: String,
    @SerializedName("value") val value: String? = null,
    @SerializedName("values") val values: List<String>? = null
)

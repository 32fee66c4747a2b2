package com.garberen.android.model

import com.google.gson.annotations.SerializedName

/**
 * The my-unit card of a pending survey; path is the survey id, and dueBy is shown as given.
 */
data class SurveyCard(
    @SerializedName("name") val name: String?,
    @SerializedName("due_by") val dueBy: String?,
    @SerializedName("path") val path: String
)

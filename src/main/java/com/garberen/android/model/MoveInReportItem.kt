package com.garberen.android.model

import com.google.gson.annotations.SerializedName

/**
 * isHasIssue falls back to false when the field is absent.
 */
data class MoveInReportItem(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("issue_text") val issueText: String?,
    @SerializedName("has_issue") val isHasIssue: Boolean,
    @SerializedName("attachments") val attachments: List<MoveInReportItemAttachment>
)

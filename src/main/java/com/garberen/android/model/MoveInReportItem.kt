package com.garberen.android.model

import com.google.gson.annotations.SerializedName

/**
 * hasIssue falls back to false when the field is absent, and attachments may be null rather than
 * empty.
 */
data class MoveInReportItem(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("issue_text") val issueText: String?,
    @SerializedName("has_issue") val hasIssue: Boolean,
    @SerializedName("attachments") val attachments: List<MoveInReportItemAttachment>?
)

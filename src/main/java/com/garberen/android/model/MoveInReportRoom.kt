package com.garberen.android.model

import com.google.gson.annotations.SerializedName

/**
 * Each Boolean flag falls back to false when missing from the JSON.
 */
data class MoveInReportRoom(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("plural_name") val pluralName: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("hint") val hint: String?,
    @SerializedName("dupable") val dupable: Boolean,
    @SerializedName("skippable") val skippable: Boolean,
    @SerializedName("completed") val isCompleted: Boolean,
    @SerializedName("skipped") val isSkipped: Boolean,
    @SerializedName("move_in_report_items") val moveInReportItems: List<MoveInReportItem>
)

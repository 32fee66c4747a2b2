/*
 * Gson model of a move-in report, mapping snake_case keys to fields, with rooms nesting room and
 * item models.
 */
package com.garberen.android.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class MoveInReport (
    @SerializedName("id") val id: String,
    @SerializedName("due_at") val dueAt: Date?,
    @SerializedName("days_left") val daysLeft: Int,
    @SerializedName("started") val isStarted: Boolean,
    @SerializedName("move_in_report_acknowledgment") val legalText: String,
    @SerializedName("move_in_report_rooms") val rooms: List<MoveInReportRoom>
)

/*
 * Gson reads the snake_case keys into these fields, and the nullable ones may be absent.
 * daysNotice is the only number, and every other field is an id or display text.
 */
package com.garberen.android.model

import com.google.gson.annotations.SerializedName

/**
 * A full lease renewal offer; the dates and rates are display strings.
 */
data class LeaseRenewalOffer(
    @SerializedName("id") val id: String,
    @SerializedName("lease_id") val leaseId: String,
    @SerializedName("survey_id") val surveyId: String,
    @SerializedName("confirmation_message") val confirmationMessage: String,
    @SerializedName("due_date") val dueDate: String?,
    @SerializedName("days_notice") val daysNotice: Int,
    @SerializedName("current_residency") val currentResidency: String?,
    @SerializedName("current_rate") val currentRate: String?,
    @SerializedName("lease_ends_date") val leaseEndsDate: String?,
    @SerializedName("options") val options: List<Option>
) {
    /**
     * One term the tenant can choose. Its id identifies the choice, and title and rate are
     * non-null display text.
     */
    data class Option(
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String,
        @SerializedName("rate") val rate: String
    )
}

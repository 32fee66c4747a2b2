package com.garberen.android.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One week of a weekly calendar, from startDate (inclusive) to endDate (exclusive).
 */
data class Week(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("start_date") val startDate: Date,
    @SerializedName("end_date") val endDate: Date
)

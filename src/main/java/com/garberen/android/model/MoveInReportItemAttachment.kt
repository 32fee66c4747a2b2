package com.garberen.android.model

import com.google.gson.annotations.SerializedName

/**
 * The url may be null when absent from the JSON.
 */
data class MoveInReportItemAttachment(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String?
)

package com.garberen.android.api

import com.google.gson.annotations.SerializedName

/**
 * A simple response that only includes the `success` flag.
 */
data class SuccessResponse(
    @SerializedName("success") val success: Boolean,
)

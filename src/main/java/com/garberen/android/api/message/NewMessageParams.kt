/*
 * Gson body for a new message, where messagable id and type are nullable and are checked together
 * by the createToManagement extension.
 */
package com.garberen.android.api.message

import com.google.gson.annotations.SerializedName

data class NewMessageParams(
    @SerializedName("subject") val subject: String,
    @SerializedName("body") val body: String,
    @SerializedName("messagable_id") val messagableId: String?,
    @SerializedName("messagable_type") val messagableType: String?
)

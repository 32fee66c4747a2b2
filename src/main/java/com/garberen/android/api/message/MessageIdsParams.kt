/*
 * Gson request body carrying a list of message ids under message_ids.
 */
package com.garberen.android.api.message

import com.google.gson.annotations.SerializedName

data class MessageIdsParams(
    @SerializedName("message_ids") val messageIds: List<String>
)

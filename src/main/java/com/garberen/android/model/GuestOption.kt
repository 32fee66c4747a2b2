/*
 * A guest choice read by Gson: its server id paired with its display label.
 */
package com.garberen.android.model

import com.google.gson.annotations.SerializedName

data class GuestOption(
    @SerializedName("id") val id: String,
    @SerializedName("label") val label: String
)

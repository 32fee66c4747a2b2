package com.garberen.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable so it can travel as an intent extra. The content (a URL, HTML or a calendar id,
 * depending on the type) doubles as its link.
 */
data class BuildingTile(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("tiles") val tiles: List<BuildingTile>
) : Serializable {
    /**
     * A null content gives an empty link.
     */
    val link: String get() = content.orEmpty()
}

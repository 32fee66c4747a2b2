package com.garberen.android.model.feed

import com.garberen.android.model.BuildingTile
import com.google.gson.annotations.SerializedName

/**
 * A building tile as a thread's subject; buildingTile is opened on tap.
 */
data class BuildingTileMessagable(
    @SerializedName("id") override val id: String?,
    @SerializedName("building_tile") val buildingTile: BuildingTile,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?
) : Messagable {
    /**
     * A getter-only property has no backing field, so Gson neither reads nor writes typeName.
     */
    override val typeName: String get() = "BuildingTile"
}

/*
 * A deal offer read from JSON through Gson. It is written to and read from a Parcel in a fixed
 * field order.
 */
package com.garberen.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcelable so it can be passed to DealActivity.
 */
data class Deal(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("company") val company: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("details") val details: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("active") val isActive: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Ten strings are written, then the active flag as 1 or 0. CREATOR must read them back in
        // exactly this order.
        listOf(id, title, subtitle, company, category, categoryId, imageUrl, details, url, type).forEach(dest::writeString)
        dest.writeInt(if (isActive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = parcelCreator {
            // id is read with !!, so a parcel holding a null id throws a NullPointerException.
            Deal(it.readString()!!, it.readString(), it.readString(), it.readString(), it.readString(),
                it.readString(), it.readString(), it.readString(), it.readString(), it.readString(), it.readInt() == 1)
        }
    }
}

package com.garberen.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A paid option of an event or a reservable space; price is a display string.
 */
data class PurchaseOption(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("price") val price: String
) : Parcelable, Serializable {
    override fun describeContents() = 0

    /**
     * The order of writes must match the read order in CREATOR below. Each string is read back
     * with !!, so none of them may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(price)
    }

    companion object {
        @JvmField
        val CREATOR = parcelCreator { PurchaseOption(it.readString()!!, it.readString()!!, it.readString()!!) }
    }
}

package com.garberen.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A choice of a multiple-choice question; nextId is the question it leads to (null after the last).
 */
data class AnswerChoice(
    @SerializedName("id") val id: String,
    @SerializedName("text") val text: String?,
    @SerializedName("next_id") val nextId: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in CREATOR.
        dest.writeString(id)
        dest.writeString(text)
        dest.writeString(nextId)
    }

    companion object {
        @JvmField
        val CREATOR = parcelCreator { AnswerChoice(it.readString()!!, it.readString(), it.readString()) }
    }
}

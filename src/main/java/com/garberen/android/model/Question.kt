/*
 * Survey question read from JSON by Gson and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR must handle the fields in the same order: id, text, type name,
 * choices, final flag, position, next id. A change to one must be mirrored in the other.
 */
package com.garberen.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A survey question; nextId is null on the last question, and type is null when unknown.
 */
data class Question(
    @SerializedName("id") val id: String,
    @SerializedName("text") val text: String?,
    @SerializedName("type") val type: QuestionType?,
    @SerializedName("choices") val choices: List<AnswerChoice>,
    @SerializedName("is_final_question") val isFinalQuestion: Boolean,
    @SerializedName("position") val position: Int,
    @SerializedName("next_id") val nextId: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
        // Written by constant name so CREATOR can rebuild it with valueOf, and a null type is read
        // back as null.
        dest.writeString(type?.name)
        dest.writeTypedList(choices)
        dest.writeInt(if (isFinalQuestion) 1 else 0)
        dest.writeInt(position)
        dest.writeString(nextId)
    }

    companion object {
        @JvmField
        val CREATOR = parcelCreator {
            Question(it.readString()!!, it.readString(), it.readString()?.let(QuestionType::valueOf),
                it.createTypedArrayList(AnswerChoice.CREATOR)!!, it.readInt() == 1, it.readInt(), it.readString())
        }
    }
}

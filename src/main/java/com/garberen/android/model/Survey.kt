/*
 * Survey with its question list, read by Gson and moved between screens as a Parcelable.
 * getQuestion finds a question by id, such as firstQuestionId or a question's nextId.
 * writeToParcel and CREATOR share one field order, and booleans are stored as 1 or 0 and read back
 * by comparing with 1.
 */
package com.garberen.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A survey with its questions; description is HTML.
 */
data class Survey(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("question_count") val questionCount: Int,
    @SerializedName("questions") val questions: List<Question>,
    @SerializedName("has_intro") val hasIntro: Boolean,
    @SerializedName("first_question_id") val firstQuestionId: String,
    @SerializedName("show_thank_you") val showThankYou: Boolean
) : Parcelable {
    /** Throws NoSuchElementException when the survey has no question with this id. */
    fun getQuestion(id: String): Question = questions.first { it.id == id }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(questionCount)
        // Each question writes itself through Question.writeToParcel, and CREATOR reads them back
        // with Question.CREATOR, so both formats must stay in step.
        dest.writeTypedList(questions)
        dest.writeInt(if (hasIntro) 1 else 0)
        dest.writeString(firstQuestionId)
        dest.writeInt(if (showThankYou) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = parcelCreator {
            Survey(it.readString()!!, it.readString(), it.readString(), it.readInt(), it.createTypedArrayList(Question.CREATOR)!!,
                it.readInt() == 1, it.readString()!!, it.readInt() == 1)
        }
    }
}

/*
 * Sealed family of answers with one subclass per answer shape: a single choice, several choices, a
 * number on a range, or free text. Each subclass parcels its value before questionId and has its
 * own CREATOR that reads in that order. The parent writes no type tag, so whoever reads the parcel
 * must already know which subclass's CREATOR to use.
 */
package com.garberen.android.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The answer given to one question.
 */
sealed class SurveyAnswer : Parcelable {
    abstract val questionId: String

    override fun describeContents() = 0

    data class SingleChoiceAnswer(val value: AnswerChoice, override val questionId: String) : SurveyAnswer() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Written inline by the choice itself, with no null marker, so CREATOR reads it back
            // directly through AnswerChoice.CREATOR before the question id.
            value.writeToParcel(dest, flags)
            dest.writeString(questionId)
        }

        companion object {
            @JvmField
            val CREATOR = parcelCreator { SingleChoiceAnswer(AnswerChoice.CREATOR.createFromParcel(it), it.readString()!!) }
        }
    }

    data class MultipleChoiceAnswer(val value: List<AnswerChoice>, override val questionId: String) : SurveyAnswer() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Stores the count and then each choice, and createTypedArrayList in CREATOR rebuilds
            // the list from that.
            dest.writeTypedList(value)
            dest.writeString(questionId)
        }

        companion object {
            @JvmField
            val CREATOR = parcelCreator { MultipleChoiceAnswer(it.createTypedArrayList(AnswerChoice.CREATOR)!!, it.readString()!!) }
        }
    }

    data class RangeAnswer(val value: Int, override val questionId: String) : SurveyAnswer() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(value)
            dest.writeString(questionId)
        }

        companion object {
            @JvmField
            val CREATOR = parcelCreator { RangeAnswer(it.readInt(), it.readString()!!) }
        }
    }

    data class FreeTextAnswer(val value: String, override val questionId: String) : SurveyAnswer() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
            dest.writeString(questionId)
        }

        companion object {
            @JvmField
            val CREATOR = parcelCreator { FreeTextAnswer(it.readString()!!, it.readString()!!) }
        }
    }
}

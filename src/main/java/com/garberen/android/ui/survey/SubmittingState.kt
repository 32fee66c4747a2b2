/*
 * Carries the same survey, question, previous questions, answers and direction as QuestionState
 * and parcels them in the same layout under its own creator. Writing and reading must stay in step
 * field by field: survey, question, a count and then that many questions, a count and then that
 * many key and answer pairs, then the direction name.
 */
package com.garberen.android.ui.survey

import android.os.Parcel
import android.os.Parcelable
import com.garberen.android.model.Question
import com.garberen.android.model.Survey
import com.garberen.android.model.SurveyAnswer
import java.util.ArrayList
import java.util.LinkedHashMap

data class SubmittingState(
    val survey: Survey,
    val question: Question,
    val previousQuestions: List<Question>,
    val answers: Map<String, SurveyAnswer>,
    override val direction: SurveyDirection
) : SurveyState(direction), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            survey.writeToParcel(this, 0)
            question.writeToParcel(this, 0)
            // previousQuestions
            writeInt(previousQuestions.size)
            for (q in previousQuestions) {
                q.writeToParcel(this, 0)
            }
            // answers
            writeInt(answers.size)
            // Keys are written as strings and answers through writeParcelable with the caller's
            // flags, while the survey and questions above use flags 0.
            for ((k, v) in answers) {
                writeString(k)
                writeParcelable(v, flags)
            }
            writeString(direction.name)
        }
    }

    companion object {

        @JvmField
        val CREATOR = SubmittingStateCreator()
    }
}

class SubmittingStateCreator : Parcelable.Creator<SubmittingState> {
    override fun createFromParcel(source: Parcel): SubmittingState {
        val survey = Survey.CREATOR.createFromParcel(source)
        val question = Question.CREATOR.createFromParcel(source)
        // previousQuestions
        val prevSize = source.readInt()
        val previousQuestions = ArrayList<Question>(prevSize).apply {
            repeat(prevSize) {
                add(Question.CREATOR.createFromParcel(source))
            }
        }
        // answers
        val size = source.readInt()
        // The map is sized to the written count and keeps insertion order, so answers come back in
        // the order they were written; the !! throws NullPointerException if readParcelable
        // returns null.
        val answers = LinkedHashMap<String, SurveyAnswer>(size).apply {
            repeat(size) {
                put(
                    source.readString(),
                    source.readParcelable(SubmittingState::class.java.classLoader)!!
                )
            }
        }
        // valueOf throws if the stored name is not a SurveyDirection constant.
        val direction = SurveyDirection.valueOf(source.readString())
        return SubmittingState(survey, question, previousQuestions, answers, direction)
    }

    override fun newArray(size: Int): Array<SubmittingState?> {
        return arrayOfNulls(size)
    }

}

/*
 * Parcels a state made of a survey, a current question, the questions before it, answers keyed by
 * string, and a direction. Writing goes in this order: survey, question, the previous-question
 * count and items, the answer count and pairs, then direction. QuestionStateCreator reads in
 * exactly that order, so any change to one side must be made to the other.
 */
package com.garberen.android.ui.survey

import android.os.Parcel
import android.os.Parcelable
import com.garberen.android.model.Question
import com.garberen.android.model.Survey
import com.garberen.android.model.SurveyAnswer
import java.util.ArrayList
import java.util.LinkedHashMap

data class QuestionState(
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
            // Survey and question are written without a class name, so the creator must call their
            // CREATORs directly rather than use readParcelable.
            survey.writeToParcel(this, 0)
            question.writeToParcel(this, 0)
            // previousQuestions
            writeInt(previousQuestions.size)
            for (q in previousQuestions) {
                q.writeToParcel(this, 0)
            }
            // answers
            writeInt(answers.size)
            for ((k, v) in answers) {
                writeString(k)
                writeParcelable(v, flags)
            }
            writeString(direction.name)
        }
    }


    companion object {

        @JvmField
        val CREATOR = QuestionStateCreator()
    }

}

class QuestionStateCreator : Parcelable.Creator<QuestionState> {
    override fun createFromParcel(source: Parcel): QuestionState {
        val survey = Survey.CREATOR.createFromParcel(source)
        val question = Question.CREATOR.createFromParcel(source)
        // previousQuestions
        val prevSize = source.readInt()
        // Preallocates for the written count; a count of 0 gives an empty list and reads no
        // further questions.
        val previousQuestions = ArrayList<Question>(prevSize).apply {
            repeat(prevSize) {
                add(Question.CREATOR.createFromParcel(source))
            }
        }
        // answers
        val size = source.readInt()
        val answers = LinkedHashMap<String, SurveyAnswer>(size).apply {
            repeat(size) {
                put(
                    source.readString(),
                    source.readParcelable(QuestionState::class.java.classLoader)!!
                )
            }
        }
        // Direction comes back from its enum name, and a name with no matching constant makes
        // valueOf throw.
        val direction = SurveyDirection.valueOf(source.readString())
        return QuestionState(survey, question, previousQuestions, answers, direction)
    }

    override fun newArray(size: Int): Array<QuestionState?> {
        return arrayOfNulls(size)
    }
}

/*
 * Holds a survey, the questions already passed, answers keyed by string, and a direction, and
 * flattens them to a Parcel. The parcel carries no field names, so writeToParcel and
 * IntroStateCreator.createFromParcel must write and read the same fields in the same order.
 */
package com.garberen.android.ui.survey

import android.os.Parcel
import android.os.Parcelable
import com.garberen.android.model.Question
import com.garberen.android.model.Survey
import com.garberen.android.model.SurveyAnswer
import java.util.ArrayList
import java.util.LinkedHashMap

data class IntroState(
    val survey: Survey,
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
            // previousQuestions
            writeInt(previousQuestions.size)
            for (q in previousQuestions) {
                q.writeToParcel(this, 0)
            }
            // answers
            writeInt(answers.size)
            // Written with writeParcelable, so the answer's class name travels with it; the
            // creator reads it back with readParcelable and this class's loader.
            for ((k, v) in answers) {
                writeString(k)
                writeParcelable(v, flags)
            }
            // Stored by enum name; on read, valueOf throws IllegalArgumentException for a name
            // that is not a SurveyDirection constant.
            writeString(direction.name)
        }
    }

    companion object {

        @JvmField
        val CREATOR = IntroStateCreator()
    }
}

class IntroStateCreator : Parcelable.Creator<IntroState> {
    override fun createFromParcel(source: Parcel): IntroState {
        // survey
        val survey = Survey.CREATOR.createFromParcel(source)
        // previousQuestions
        val prevSize = source.readInt()
        val previousQuestions = ArrayList<Question>(prevSize).apply {
            repeat(prevSize) {
                add(Question.CREATOR.createFromParcel(source))
            }
        }
        // answers
        val size = source.readInt()
        // The LinkedHashMap keeps answers in the order they were written: a count of 3 reads three
        // key and answer pairs, and the !! throws if readParcelable returns null.
        val answers = LinkedHashMap<String, SurveyAnswer>(size).apply {
            repeat(size) {
                put(
                    source.readString(),
                    source.readParcelable(IntroState::class.java.classLoader)!!
                )
            }
        }
        val direction = SurveyDirection.valueOf(source.readString())
        return IntroState(survey, previousQuestions, answers, direction)
    }

    override fun newArray(size: Int): Array<IntroState?> {
        return arrayOfNulls(size)
    }

}

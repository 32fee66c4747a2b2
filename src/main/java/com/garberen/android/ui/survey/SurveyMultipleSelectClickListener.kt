/*
 * On a click, gathers the checked boxes in the multiple-select layout of the held view, reads each
 * one's AnswerChoice tag and submits them as one MultipleChoiceAnswer for the question.
 */
package com.garberen.android.ui.survey

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.garberen.bakerblock.R
import com.garberen.android.model.Question
import com.garberen.android.model.SurveyAnswer
import com.garberen.android.util.childrenOfType
import timber.log.Timber

internal class SurveyMultipleSelectClickListener(private val view: View, private val onSelected: (SurveyAnswer) -> Unit, private val question: Question) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        val answers = view.findViewById<LinearLayout>(R.id.surveyQuestionMultipleSelectCheckBoxLayout)
        val checkBoxes = answers.childrenOfType<CheckBox>()
        
        // With nothing checked, an empty choice list is still submitted.
        val selected = checkBoxes.asSequence()
            .filter(IsCheckedFunction)
            .map(CheckBoxChoiceGetter)
            .toList()
        
        Timber.d(selected.toString())
        onSelected(SurveyAnswer.MultipleChoiceAnswer(selected, question.id))
    }
}

/*
 * Enables the multiple-select next button only while at least one check box in its layout is
 * checked.
 */
package com.garberen.android.ui.survey

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import com.garberen.bakerblock.R
import com.garberen.android.util.childrenOfType

internal class SurveyMultipleSelectNextButtonUpdater(private val view: View) : () -> Unit {
    override fun invoke() {
        this.updateNextButton()
    }

    fun updateNextButton() {
        // Looks the views up on every call, so the result follows the current checked states.
        val answers = view.findViewById<LinearLayout>(R.id.surveyQuestionMultipleSelectCheckBoxLayout)
        view.findViewById<Button>(R.id.surveyQuestionMultipleSelectNextButton).isEnabled = answers.childrenOfType<CheckBox>().any { it.isChecked }
    }
}

/*
 * Enables the multiple-choice next button when a radio option is checked, and disables it when the
 * group is cleared, which is reported as id -1.
 */
package com.garberen.android.ui.survey

import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import com.garberen.android.ViewIdResources.surveyQuestionMultipleChoiceNextButton

internal class ChoiceCheckedListener(private val view: View) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) =
        view.findViewById<Button>(surveyQuestionMultipleChoiceNextButton)
            .run { isEnabled = checkedId != -1 }
}

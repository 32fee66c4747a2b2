package com.garberen.android.ui.survey

import android.widget.CheckBox
import com.garberen.android.model.AnswerChoice

internal object CheckBoxChoiceGetter : (CheckBox) -> AnswerChoice {
    override fun invoke(checkBox: CheckBox): AnswerChoice {
        // Each answer check box must carry its AnswerChoice as its tag, or this cast throws.
        return checkBox.tag as AnswerChoice
    }
}

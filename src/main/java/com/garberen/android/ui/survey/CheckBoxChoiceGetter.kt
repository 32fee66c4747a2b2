package com.garberen.android.ui.survey

import android.widget.CheckBox
import com.garberen.android.data.Choice

internal object CheckBoxChoiceGetter : (CheckBox) -> Choice {
    override fun invoke(checkBox: CheckBox): Choice {
        // Each answer check box must carry its Choice as its tag, or this cast throws.
        return checkBox.tag as Choice
    }
}

package com.garberen.android.ui.survey

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import com.garberen.android.ViewIdResources.surveyQuestionFreeTextNextButton

/**
 * Keeps the free-text next button disabled while the input is blank, so an empty answer cannot be
 * sent.
 */
class NextButtonTextWatcher(private val view: View) : TextWatcher {

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        val next = view.findViewById<Button>(surveyQuestionFreeTextNextButton)
        // Whitespace-only text keeps it disabled too, since the submit listener trims it.
        next.isEnabled = charSequence.toString().isNotBlank()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}

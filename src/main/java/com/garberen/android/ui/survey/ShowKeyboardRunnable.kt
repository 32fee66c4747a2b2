package com.garberen.android.ui.survey

import android.view.View
import android.widget.EditText
import com.garberen.android.util.requestFocusAndOpenKeyboard
import com.garberen.bakerblock.R

/**
 * Focuses the free-text input of the question view and opens the soft keyboard for it.
 */
internal class ShowKeyboardRunnable(private val view: View) : Runnable {
    /**
     * The view must contain surveyQuestionFreeTextInput for this to work.
     */
    override fun run() = view.findViewById<EditText>(R.id.surveyQuestionFreeTextInput).requestFocusAndOpenKeyboard()
}

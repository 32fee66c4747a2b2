/*
 * Inflates a survey card, adds it to linearLayout, and fills in the survey name and due-by text.
 * The start button passes the survey's path to onStartClick.
 */
package com.garberen.android.ui.home.myunit.cards

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.SurveyCard
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R

object SurveyCardBuilder {

    fun addSurveyCard(surveyCardData: SurveyCard,
                      linearLayout: LinearLayout,
                      onStartClick: (surveyPath: String) -> Unit) {
        // The card is added before its fields are filled in, and the order doesn't matter because
        // the fields are set on the same view.
        val view = linearLayout.inflate(R.layout.my_unit_card_survey)
        linearLayout.addView(view)

        view.findViewById<TextView>(ViewIdResources.surveyCardName).apply {
            text = surveyCardData.name
        }
        view.findViewById<TextView>(ViewIdResources.surveyCardDueBy).apply {
            text = surveyCardData.dueBy
        }
        view.findViewById<Button>(ViewIdResources.surveyCardStartButton).setOnClickListener(SurveyStartClickListener(onStartClick, surveyCardData))
    }
}

/*
 * On click, passes the survey card's path to the callback given at construction.
 */
package com.garberen.android.ui.home.myunit.cards

import android.view.View
import com.garberen.android.model.SurveyCard

class SurveyStartClickListener(private val callback: (String) -> Unit, private val surveyCardData: SurveyCard) : View.OnClickListener {

    override fun onClick(view: View?) {
        callback(surveyCardData.path)
    }
}

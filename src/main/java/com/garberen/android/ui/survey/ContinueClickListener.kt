/*
 * On click, asks the view model for the owner's activity to start the survey.
 */
package com.garberen.android.ui.survey

import android.view.View

internal class ContinueClickListener(private val owner: SurveyStateObserver) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        SurveyActivity.viewModelOf(owner.activity).startSurvey()
    }
}

/*
 * Starts the survey screen for one survey's id, using the context of the view given at
 * construction rather than the clicked one.
 */
package com.garberen.android.ui.messages.adapter

import android.view.View
import com.garberen.android.model.feed.SurveyMessagable
import com.garberen.android.ui.survey.SurveyActivity

internal class SurveyClickListener(private val view: View, private val surveyMessagable: SurveyMessagable): View.OnClickListener {

    override fun onClick(view: View) {
        this.view.context.startActivity(SurveyActivity.createIntent(this.view.context, surveyMessagable.id))
    }
}

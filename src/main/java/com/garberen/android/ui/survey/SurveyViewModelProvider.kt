/*
 * Function object returning the activity-scoped SurveyViewModel, so repeat calls for one activity
 * share the same instance.
 */
package com.garberen.android.ui.survey

import androidx.lifecycle.ViewModelProviders

internal class SurveyViewModelProvider(private val activity: SurveyActivity) : () -> SurveyViewModel {
    override fun invoke(): SurveyViewModel {
        return ViewModelProviders.of(activity).get(SurveyViewModel::class.java)
    }
}

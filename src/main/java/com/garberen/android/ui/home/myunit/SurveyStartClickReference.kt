/*
 * Callback that passes a survey id, with the activity, to HomeActivity.forwardOpenSurvey.
 */
package com.garberen.android.ui.home.myunit

internal class SurveyStartClickReference(private val activity: HomeActivity) : (String) -> Unit {
    override fun invoke(surveyId: String) {
        HomeActivity.forwardOpenSurvey(activity, surveyId)
    }
}

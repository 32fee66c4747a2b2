/*
 * Each click calls goBack on the view model that SurveyActivity.viewModelOf gives for the
 * activity.
 */
package com.garberen.android.ui.survey

import android.view.View

internal class SurveyBackClickListener(private val activity: SurveyActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        SurveyActivity.viewModelOf(activity).goBack()
    }
}

package com.garberen.android.ui.survey

import android.view.View

internal class SurveySubmitClickListener(private val activity: SurveyActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Despite the class name, this only calls goBack on the view model.
        SurveyActivity.viewModelOf(activity).goBack()
    }
}

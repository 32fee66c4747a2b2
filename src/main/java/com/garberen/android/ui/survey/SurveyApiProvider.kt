package com.garberen.android.ui.survey

import com.garberen.android.surveys.SurveysApi

object SurveyApiProvider : () -> SurveysApi {
    /**
     * Every call returns the one shared SurveysApi.INSTANCE.
     */
    override fun invoke(): SurveysApi = SurveysApi.INSTANCE
}

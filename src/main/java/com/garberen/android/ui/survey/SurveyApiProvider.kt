package com.garberen.android.ui.survey

import com.garberen.android.surveys.SurveysApi

object SurveyApiProvider : () -> SurveysApi {
    /**
     * Every call builds a SurveysApi from the shared Retrofit instance.
     */
    override fun invoke(): SurveysApi = SurveysApi.createApi()
}

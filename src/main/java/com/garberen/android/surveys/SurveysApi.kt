/*
 * Declares Retrofit endpoints to fetch one survey and submit answers to it. createApi builds the
 * implementation from Api.retrofit(), and each method returns a Call that still has to be executed
 * or enqueued.
 */
package com.garberen.android.surveys

import com.google.gson.annotations.SerializedName
import com.garberen.android.api.Api
import com.garberen.android.api.SuccessResponse
import com.garberen.android.model.Survey
import com.garberen.android.model.SurveyAnswers
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SurveysApi {

    companion object {
        fun createApi(): SurveysApi = Api.retrofit().create(SurveysApi::class.java)
    }

    /**
     * survey is nullable, so a response may come without one.
     */
    data class SurveyResponse(
        @SerializedName("success") val success: Boolean,
        @SerializedName("survey") val survey: Survey?
    )

    @GET("surveys/{id}")
    fun getSurvey(@Path("id") surveyId: String): Call<SurveyResponse>

    @POST("surveys/{id}/submit")
    fun submitSurvey(@Path("id") surveyId: String, @Body answers: SurveyAnswers): Call<SuccessResponse>

}

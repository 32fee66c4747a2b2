/*
 * Retrofit interface for the deals endpoint, and create builds it from the shared Api.retrofit()
 * instance.
 */
package com.garberen.android.deals

import com.garberen.android.api.Api
import retrofit2.Call
import retrofit2.http.GET

interface DealsApi {
    @GET("deals")
    fun getDeals(): Call<DealsResponse>

    companion object {
        fun create(): DealsApi = Api.retrofit().create(DealsApi::class.java)
    }
}

/*
 * Fetches a lease renewal offer and posts the resident's choice on it, through the shared Retrofit
 * client.
 */
package com.garberen.android.api.renewal

import com.garberen.android.api.Api
import com.garberen.android.api.SuccessResponse
import com.garberen.android.model.LeaseRenewalOffer

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.Call

interface LeaseRenewalOfferApi {
    @GET("lease_renewal_offers/{id}")
    fun getOffer(
        @Path("id") id: String,
    ): Call<LeaseRenewalOffer>

    /**
     * The body is nullable here; the extension functions in RenewalOfferActions always fill it in,
     * covering both accepting an option and declining.
     */
    @POST("lease_renewal_offers/{id}/select")
    fun selectOption(
        @Path("id") id: String,
        @retrofit2.http.Body body: LeaseRenewalOptionSelection?,
    ): Call<SuccessResponse>

    companion object Provider {
        fun get(): LeaseRenewalOfferApi {
            return Api.retrofit().create(LeaseRenewalOfferApi::class.java)
        }
    }
}

/*
 * Finalizes a lease renewal through the shared Retrofit client, sending the chosen term option and
 * a caller-built body.
 */
package com.garberen.android.api.lease

import com.garberen.android.api.Api
import com.garberen.android.api.SuccessResponse

import okhttp3.RequestBody

import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Call

interface LeaseRenewalApi {
    /**
     * The option id goes in the query string, and the body is sent as given, with no conversion.
     */
    @POST("lease_renewals/finalize")
    fun finalizeRenewal(
        @Query("lease_term_option_id") leaseTermOptionId: String,
        @retrofit2.http.Body body: RequestBody,
    ): Call<SuccessResponse>

    companion object Provider {
        fun get(): LeaseRenewalApi {
            return Api.retrofit().create(LeaseRenewalApi::class.java)
        }
    }
}

package com.garberen.android.api.lease

import com.garberen.android.api.Api
import com.garberen.android.api.SuccessResponse

import g.M

import j.b.m
import j.b.r
import j.b_2

interface LeaseRenewalApi {
    /**
     * The option id goes in the query string while the body is sent as given.
     */
    @m("lease_renewals/finalize")
    fun finalizeRenewal(
        @r("lease_term_option_id") leaseTermOptionId: String,
        @j.b.a_2 body: M,
    ): b_2<SuccessResponse>

    companion object Provider {
        fun createApi(): LeaseRenewalApi {
            return Api.retrofit().a(LeaseRenewalApi::class.java)
        }
    }
}

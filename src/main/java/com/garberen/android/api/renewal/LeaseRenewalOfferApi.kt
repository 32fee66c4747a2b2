package com.garberen.android.api.renewal

import com.garberen.android.api.Api
import com.garberen.android.api.SuccessResponse
import com.garberen.android.model.LeaseRenewalOffer

import j.b.f_2
import j.b.m
import j.b.q
import j.b_2

interface LeaseRenewalOfferApi {
    /**
     * The offer is parsed directly, with no success wrapper around it.
     */
    @f_2("lease_renewal_offers/{id}")
    fun getOffer(
        @q("id") id: String,
    ): b_2<LeaseRenewalOffer>

    /**
     * A null body is allowed by the type, but callers here always send a selection.
     */
    @m("lease_renewal_offers/{id}/select")
    fun selectOption(
        @q("id") id: String,
        @j.b.a_2 body: LeaseRenewalOptionSelection?,
    ): b_2<SuccessResponse>

    companion object Provider {
        fun createApi(): LeaseRenewalOfferApi {
            return Api.retrofit().a(LeaseRenewalOfferApi::class.java)
        }
    }
}

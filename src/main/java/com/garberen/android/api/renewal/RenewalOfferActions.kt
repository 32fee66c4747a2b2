/*
 * Wraps the raw select call so callers pass plain ids and the body follows from which action they
 * pick.
 */
package com.garberen.android.api.renewal

import com.garberen.android.api.SuccessResponse

import retrofit2.Call

fun LeaseRenewalOfferApi.selectOption(
    offerId: String,
    residencyId: String,
    optionId: String,
): Call<SuccessResponse> =
    selectOption(id = offerId, body = LeaseRenewalOptionSelection(residencyId, renewing = true, optionId = optionId))

/**
 * Declining uses the same endpoint as accepting, with renewing false and no option id.
 */
fun LeaseRenewalOfferApi.doNotRenew(
    offerId: String,
    residencyId: String,
): Call<SuccessResponse> =
    selectOption(id = offerId, body = LeaseRenewalOptionSelection(residencyId, renewing = false, optionId = null))

/*
 * Handles the reply to the do-not-renew request that OfferRenewalViewModel.doNotRenew sends after
 * setting loading to true, so both outcomes clear loading. A 2xx reply moves the view state to
 * DoNotRenewSuccess with the offer's survey id, and an error status moves it to ErrorLoading.
 */
package com.garberen.android.ui.leaserenewaloffers

import com.garberen.android.api.SuccessResponse
import com.garberen.android.model.LeaseRenewalOffer
import com.garberen.android.util.errorMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DoNotRenewCallback(
    private val viewModel: OfferRenewalViewModel,
    private val offer: LeaseRenewalOffer
) : Callback<SuccessResponse> {

    override fun onResponse(call: Call<SuccessResponse>?, response: Response<SuccessResponse>) {
        viewModel.loading.value = false

        if (response.isSuccessful) {
            viewModel.viewState.value = OfferRenewalViewState.DoNotRenewSuccess(offer.surveyId)
        } else {
            viewModel.viewState.value = OfferRenewalViewState.ErrorLoading(response.errorMessage())
        }
    }

    override fun onFailure(call: Call<SuccessResponse>?, t: Throwable) {
        viewModel.loading.value = false
        // viewState is not changed here, so it stays Loaded.
        viewModel.errorMessage.value = null
    }
}

/*
 * Handles the reply to the select-option request that OfferRenewalViewModel.selectOption sends
 * after setting loading to true, so both outcomes clear loading. A 2xx reply moves to
 * SelectOptionSuccess with the confirmation message already held by the loaded offer, not one read
 * from the reply body, and an error status moves to ErrorLoading.
 */
package com.garberen.android.ui.leaserenewaloffers

import com.garberen.android.api.SuccessResponse
import com.garberen.android.model.LeaseRenewalOffer
import com.garberen.android.util.errorMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RenewOfferWithOptionCallback(
    private val viewModel: OfferRenewalViewModel,
    private val offer: LeaseRenewalOffer
) : Callback<SuccessResponse> {

    override fun onResponse(call: Call<SuccessResponse>?, response: Response<SuccessResponse>) {
        viewModel.loading.value = false

        if (response.isSuccessful) {
            viewModel.viewState.value = OfferRenewalViewState.SelectOptionSuccess(offer.confirmationMessage)
        } else {
            viewModel.viewState.value = OfferRenewalViewState.ErrorLoading(response.errorMessage())
        }
    }

    override fun onFailure(call: Call<SuccessResponse>?, t: Throwable) {
        viewModel.loading.value = false
        viewModel.errorMessage.value = null
    }
}

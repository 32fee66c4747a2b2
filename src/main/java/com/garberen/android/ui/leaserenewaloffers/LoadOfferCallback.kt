/*
 * Turns the reply to OfferRenewalViewModel.loadOffer into a view state: Loaded when the status is
 * 2xx and the body parsed to an offer, otherwise ErrorLoading. Unlike the other callbacks it never
 * touches loading, because loadOffer never sets it.
 */
package com.garberen.android.ui.leaserenewaloffers

import com.garberen.android.model.LeaseRenewalOffer
import com.garberen.android.util.errorMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadOfferCallback(private val viewModel: OfferRenewalViewModel) : Callback<LeaseRenewalOffer> {
    override fun onResponse(call: Call<LeaseRenewalOffer>?, response: Response<LeaseRenewalOffer>) {
        val offer = response.body()
        // A 2xx reply with an empty body also lands in ErrorLoading.
        if (response.isSuccessful && offer != null) {
            viewModel.viewState.value = OfferRenewalViewState.Loaded(offer)
        } else {
            viewModel.viewState.value = OfferRenewalViewState.ErrorLoading(response.errorMessage())
        }
    }

    override fun onFailure(call: Call<LeaseRenewalOffer>?, t: Throwable) {
        viewModel.viewState.value = OfferRenewalViewState.ErrorLoading(null)
    }
}

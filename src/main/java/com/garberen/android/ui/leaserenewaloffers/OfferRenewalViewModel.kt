/*
 * Holds the lease renewal offer screen's state and sends its three API calls, each reply going to
 * a callback that writes back into loading, viewState or errorMessage. The offer must be loaded
 * first, because selecting an option or declining reads the offer from the Loaded state.
 */
package com.garberen.android.ui.leaserenewaloffers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garberen.android.api.renewal.LeaseRenewalOfferApi
import com.garberen.android.api.renewal.doNotRenew
import com.garberen.android.api.renewal.selectOption
import com.garberen.android.model.LeaseRenewalOffer
import com.garberen.android.util.SingleEventLiveData
import com.garberen.android.util.reportError

class OfferRenewalViewModel : ViewModel() {
    /**
     * The API client is created on first use.
     */
    private val leaseRenewalOfferApi by lazy { LeaseRenewalOfferApi.get() }

    internal val loading = MutableLiveData(false)
    internal val viewState = MutableLiveData<OfferRenewalViewState>(OfferRenewalViewState.Idle)
    val errorMessage = SingleEventLiveData<String>()

    /**
     * Callbacks in this module write the internal mutable fields, while screens observe these
     * read-only views.
     */
    fun getLoading(): LiveData<Boolean> = loading
    fun getViewState(): LiveData<OfferRenewalViewState> = viewState

    fun loadOffer(id: String) {
        leaseRenewalOfferApi.getOffer(id).enqueue(LoadOfferCallback(this))
    }

    fun selectOption(optionId: String) {
        withSelectedOffer { offer ->
            loading.value = true
            leaseRenewalOfferApi.selectOption(offer.id, offer.leaseId, optionId)
                .enqueue(RenewOfferWithOptionCallback(this, offer))
        }
    }

    fun doNotRenew() {
        withSelectedOffer { offer ->
            loading.value = true
            leaseRenewalOfferApi.doNotRenew(offer.id, offer.leaseId).enqueue(DoNotRenewCallback(this, offer))
        }
    }

    /**
     * In any other state, for example Idle before the load finishes, no request is sent and the
     * state's class name is reported instead.
     */
    private fun withSelectedOffer(action: (LeaseRenewalOffer) -> Unit) {
        val state = getViewState().value
        if (state is OfferRenewalViewState.Loaded) {
            action(state.offer)
        } else {
            reportError(
                "View in unexpected state when selecting option",
                "error",
                mapOf("view_state" to state?.javaClass.toString())
            )
        }
    }
}

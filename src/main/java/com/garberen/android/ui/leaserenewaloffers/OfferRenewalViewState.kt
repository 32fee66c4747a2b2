/*
 * Lists the states the offer screen can be in, from Idle before loading through Loaded to an error
 * or a success after the user chooses.
 */
package com.garberen.android.ui.leaserenewaloffers

import com.garberen.android.Application
import com.garberen.android.model.LeaseRenewalOffer

sealed class OfferRenewalViewState {
    object Idle : OfferRenewalViewState()
    class Loaded(val offer: LeaseRenewalOffer) : OfferRenewalViewState() {
        /**
         * Read once when the state is built, from whoever is the current user at that moment.
         */
        val firstName: String = Application.getInstance().currentUser.firstName
    }

    data class ErrorLoading(val message: String?) :
        OfferRenewalViewState()

    data class SelectOptionSuccess(val confirmationMessage: String) : OfferRenewalViewState()
    data class DoNotRenewSuccess(val surveyId: String) : OfferRenewalViewState()
}

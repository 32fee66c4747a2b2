/*
 * Handles the result of the overnight booking request. The book button is re-enabled whatever the
 * outcome. A confirmed booking closes the activity with RESULT_OK. Anything else shows an error
 * toast and stops the spinner on the payment sheet found by its tag; that lookup is nullable, so
 * nothing happens when no sheet is showing.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE") // android-all makes Throwable.printStackTrace() look like a java.base member of kotlin.Throwable
package com.garberen.android.ui.reservations

import android.app.Activity
import com.garberen.android.api.MessageResponse
import com.garberen.android.payment.PurchaseOptionsFragment
import com.garberen.android.util.makeToast
import com.garberen.bakerblock.R
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OvernightReservationCallback constructor(private val activity: OvernightReservationActivity) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>) {
        activity.setBookButtonEnabled(true)

        val responseBody = response.body()

        // The body is converted only when present. Retrofit gives a null body for non-2xx
        // responses, so those reach the else branch and show the generic network error text.
        val reservationResponse = responseBody?.let { MessageResponse.createConverter().convert(it) }
        if (response.isSuccessful && reservationResponse != null && reservationResponse.success) {
            // The result is set before finish so that the caller receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            activity.makeToast(R.string.overnight_reservation_message_reservation_success)
        } else {
            val errorMessage = reservationResponse?.message ?: activity.getString(R.string.network_error_text)
            activity.makeToast(errorMessage)
            // As on a network failure, the payment sheet's spinner is cleared for another attempt.
            (activity.supportFragmentManager.findFragmentByTag(OvernightReservationActivity.FRAGMENT_TAG_RESERVATION_PAYMENT) as? PurchaseOptionsFragment)?.hideLoading()
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable) {
        activity.setBookButtonEnabled(true)
        t.printStackTrace()

        activity.makeToast(R.string.network_error_text)

        (activity.supportFragmentManager.findFragmentByTag(OvernightReservationActivity.FRAGMENT_TAG_RESERVATION_PAYMENT) as? PurchaseOptionsFragment)?.hideLoading()
    }
}

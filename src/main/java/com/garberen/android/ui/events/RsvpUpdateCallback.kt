/*
 * Handles the result of cancelling an RSVP. On success the event is marked not reserved in the
 * view model's local RSVP map; otherwise an error message is posted.
 */
package com.garberen.android.ui.events

import com.garberen.android.api.SuccessResponse
import com.garberen.android.model.Event
import com.garberen.android.util.errorMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RsvpUpdateCallback(private val viewModel: EventsViewModel,
                                  private val event: Event)
        : Callback<SuccessResponse> {
    override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
        viewModel.errorMessage.value = null
    }

    override fun onResponse(call: Call<SuccessResponse>, response: Response<SuccessResponse>) {
        if (response.isSuccessful) {
            // A new map is built and assigned instead of mutated, because only setting a value
            // notifies observers; an existing entry for this event is replaced.
            viewModel.rsvps.value =
                    (viewModel.rsvps.value ?: mapOf()) + mapOf(event.id to false)
        } else {
            viewModel.errorMessage.value = response.errorMessage()
        }
    }
}

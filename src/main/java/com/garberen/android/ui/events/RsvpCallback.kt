/*
 * Handles the reply to an RSVP request by updating the shared EventsViewModel. On success it marks
 * the event as RSVP'd and fires the success and refresh signals. Otherwise it posts an error
 * message.
 */
package com.garberen.android.ui.events

import com.garberen.android.api.SuccessResponse
import com.garberen.android.model.Event
import com.garberen.android.util.errorMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RsvpCallback(
        private val viewModel: EventsViewModel,
        private val event: Event
): Callback<SuccessResponse> {
    override fun onResponse(call: Call<SuccessResponse>, response: Response<SuccessResponse>) {
        if (response.isSuccessful) {
            // Adds or overwrites this event's entry, so a map of {A=false} with event A becomes
            // {A=true}; a null map starts from empty.
            viewModel.rsvps.value = (viewModel.rsvps.value ?: emptyMap()) + mapOf(event.id to true)
            viewModel.successSignal.value = Unit
            viewModel.refreshSignal.value = Unit
        } else {
            viewModel.errorMessage.value = response.errorMessage()
        }
    }

    override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
        viewModel.errorMessage.value = null
    }
}

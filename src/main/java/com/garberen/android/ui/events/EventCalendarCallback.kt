/*
 * Handles the result of an event calendar request for the view model. The loading flag is cleared
 * on every outcome, and then either a usable calendar is published or an error message is posted.
 */
package com.garberen.android.ui.events

import com.garberen.android.api.events.EventsApi
import com.garberen.android.util.errorMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class EventCalendarCallback(private val viewModel: EventsViewModel)
        : Callback<EventsApi.EventCalendarResponse> {
    override fun onFailure(call: Call<EventsApi.EventCalendarResponse>, t: Throwable) {
        viewModel.loadingData.value = false
        viewModel.errorMessage.value = null
    }

    override fun onResponse(call: Call<EventsApi.EventCalendarResponse>,
                            response: Response<EventsApi.EventCalendarResponse>) {
        viewModel.loadingData.value = false
        val calendar = response.body()?.eventCalendar
        // Any non-2xx response falls to the error branch, and so does a 2xx response whose body or
        // calendar is missing.
        if (response.isSuccessful && calendar != null) {
            viewModel.eventCalendar.value = calendar
        } else {
            viewModel.errorMessage.value = response.errorMessage()
        }
    }
}

/*
 * Handles the result of the deals request by filling the market view model. On success with a
 * body, the full list, the categories and the list of active deals are set. An empty body or a
 * network failure posts a null error message. An unsuccessful response posts the message taken
 * from the response.
 */
package com.garberen.android.ui.home.deals

import com.garberen.android.deals.DealsResponse
import com.garberen.android.model.Deal
import com.garberen.android.util.errorMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DealsCallback(
  private val viewModel: MarketViewModel
) : Callback<DealsResponse> {
  override fun onResponse(call: Call<DealsResponse>,
                          response: Response<DealsResponse>) {
    // The loading flag is cleared first, so it is turned off on every success and error path.
    viewModel.loading.postValue(false)
    if (response.isSuccessful) {
      val data = response.body()
      if (data != null) {
        viewModel.allDeals.value = data.deals
        viewModel.categories.value = data.categories
        // A null deal list becomes empty here, and inactive deals are dropped; no category filter
        // is applied.
        viewModel.filteredDeals.value = data.deals.orEmpty().filter { it.isActive }
      } else {
        // No body: report an error without a message
        viewModel.errorMessage.postValue(null)
      }
    } else {
      viewModel.errorMessage.postValue(response.errorMessage())
    }
  }

  override fun onFailure(call: Call<DealsResponse>, t: Throwable) {
    viewModel.loading.postValue(false)
    // A failure carries no message, so it is reported the same way as a missing body.
    viewModel.errorMessage.postValue(null)
  }
}

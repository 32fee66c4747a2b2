package com.garberen.android.ui.home.deals

import com.garberen.android.deals.DealsResponse
import com.garberen.android.util.toastNetworkError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows the deal with the given id from the market's list; a failed load or an unknown id closes
 * the screen.
 */
internal class DealByIdCallback(private val activity: DealActivity, private val dealId: String) : Callback<DealsResponse> {
  override fun onResponse(call: Call<DealsResponse>, response: Response<DealsResponse>) {
    // An empty body, a missing list or an unknown id all close the screen; with duplicate ids the
    // first match wins.
    val deal = response.body()?.deals?.firstOrNull { it.id == dealId }
    if (deal != null) activity.showDeal(deal) else activity.finish()
  }

  override fun onFailure(call: Call<DealsResponse>, t: Throwable) {
    activity.toastNetworkError()
    activity.finish()
  }
}

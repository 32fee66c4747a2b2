package com.garberen.android.ui.home.deals

import androidx.lifecycle.ViewModelProviders

/**
 * Supplies the lazy delegate with the activity-scoped MarketViewModel, so recreated activities
 * share one instance.
 */
internal class MarketViewModelProvider(private val activity: MarketActivity)
  : () -> MarketViewModel {
  override fun invoke(): MarketViewModel =
    ViewModelProviders.of(activity).get(MarketViewModel::class.java)
}

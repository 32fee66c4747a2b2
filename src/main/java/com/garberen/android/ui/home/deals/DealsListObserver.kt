/*
 * When the full deal list changes, the mediator's list is recomputed by filtering it with the
 * currently selected category; applyFilter does the same for any list given to it.
 */
package com.garberen.android.ui.home.deals

import androidx.lifecycle.Observer
import com.garberen.android.model.Deal

internal class DealsListObserver(private val viewModel: MarketViewModel)
  : Observer<List<Deal>> {
  override fun onChanged(list: List<Deal>?) {
    applyFilter(list)
  }

  fun applyFilter(list: List<Deal>?) {
    viewModel.dealsMediator.value =
            viewModel.filterDeals(list, viewModel.selectedCategory.value)
  }
}

/*
 * Whenever the selected category changes, the mediator's list is recomputed from all loaded deals
 * filtered by that category.
 */
package com.garberen.android.ui.home.deals

import androidx.lifecycle.Observer
import com.garberen.android.model.Category

internal class CategoryObserver(private val viewModel: MarketViewModel)
  : Observer<Category> {
  override fun onChanged(category: Category?) {
    viewModel.dealsMediator.value =
            viewModel.filterDeals(viewModel.allDeals.value, category)
  }
}

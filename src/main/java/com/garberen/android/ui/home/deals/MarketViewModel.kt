/*
 * Holds the market screen's state as LiveData. The full deal list and the selected category both
 * feed a mediator that always holds the first one filtered by the second. DealsCallback fills the
 * full list, the categories and the active deals. The loading flag and a one-shot error message
 * are also held here. The deals are requested only when getDeals finds no full list yet.
 */
package com.garberen.android.ui.home.deals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garberen.android.deals.DealsApi
import com.garberen.android.model.Category
import com.garberen.android.model.Deal
import com.garberen.android.util.SingleEventLiveData

class MarketViewModel : ViewModel() {
  private val repository = DealsApi.create()
  internal val allDeals: MutableLiveData<List<Deal>> = MutableLiveData()
  internal val categories: MutableLiveData<List<Category>> = MutableLiveData()
  /**
   * Starts at Category.all, so the first filtering passes every deal through.
   */
  internal val selectedCategory: MutableLiveData<Category> =
          MutableLiveData<Category>().apply {
            value = Category.all
          }
  /**
   * Set only by DealsCallback, holding the active deals regardless of category.
   */
  internal val filteredDeals: MutableLiveData<List<Deal>> = MutableLiveData()
  internal val dealsMediator: MediatorLiveData<List<Deal>> = MediatorLiveData()
  internal val loading: MutableLiveData<Boolean> =
          MutableLiveData<Boolean>().apply {
            value = false
          }
  /**
   * A null value signals an error that has no message.
   */
  internal val errorMessage: SingleEventLiveData<String> = SingleEventLiveData()

  init {
    dealsMediator.addSource(allDeals, DealsListObserver(this))
    // Once the mediator is observed, the category source delivers its initial value; with no deals
    // loaded yet, that yields an empty list.
    dealsMediator.addSource(selectedCategory, CategoryObserver(this))
  }

  fun getDeals(): LiveData<List<Deal>> {
    // Load the deals on the first request
    if (allDeals.value == null) {
      loadDeals()
    }
    return dealsMediator
  }

  fun setFilteringCategory(category: Category) {
    selectedCategory.value = category
  }

  private fun loadDeals() {
    loading.postValue(true)
    val callback = DealsCallback(this)
    repository.getDeals().enqueue(callback)
  }

  /**
   * For example, with deals in categories 3 and 5 and category id 3 selected, only the first is
   * kept; a null list gives an empty list, and a null category or Category.all returns the list
   * unchanged.
   */
  internal fun filterDeals(deals: List<Deal>?, category: Category?): List<Deal> {
    if (deals == null) return emptyList()
    return when {
      category == null -> {
        deals
      }
      category == Category.all -> {
        deals
      }
      else -> {
        deals.filter { it.categoryId == category.id }
      }
    }
  }
}

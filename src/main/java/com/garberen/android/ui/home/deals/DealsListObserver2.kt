package com.garberen.android.ui.home.deals

import androidx.lifecycle.Observer
import com.garberen.android.model.Category

internal class DealsListObserver2<T>(private val owner: DealsHeaderAdapter) : Observer<T> {
    override fun onChanged(t: T) {
        // The cast is unchecked, so a non-list value only fails later, inside setCategories or the
        // adapter.
        updateDeals(t as List<Category>)
    }

    fun updateDeals(loadedData: kotlin.collections.List<Category>) {
        owner.setCategories(loadedData)
    }
}

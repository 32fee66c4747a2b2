/*
 * Passes each category list the observer receives to the deals header adapter; updateCategories
 * does the same for callers that have a list in hand.
 */
package com.garberen.android.ui.home.deals

import androidx.lifecycle.Observer
import com.garberen.android.model.Category

internal class CategoriesHeaderObserver(private val headerAdapter: DealsHeaderAdapter) : Observer<List<Category>> {
    override fun onChanged(categories: List<Category>) {
        updateCategories(categories)
    }

    fun updateCategories(categories: List<Category>) {
        headerAdapter.setCategories(categories)
    }
}

/*
 * Wraps a MarketViewModel as a (Category) -> Unit function that forwards each category to
 * setFilteringCategory.
 */
package com.garberen.android.ui.home.deals

import com.garberen.android.model.Category

internal class CategoryFilterReference(private val receiver: MarketViewModel) : (Category) -> Unit {
    override fun invoke(category: Category) {
        receiver.setFilteringCategory(category)
    }
}

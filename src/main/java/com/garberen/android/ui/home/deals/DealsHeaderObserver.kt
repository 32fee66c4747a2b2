/*
 * Passes each emitted deal list to DealsHeaderAdapter.setDeals, which refreshes the header only
 * when the list differs.
 */
package com.garberen.android.ui.home.deals

import androidx.lifecycle.Observer
import com.garberen.android.model.Deal

class DealsHeaderObserver(private val headerAdapter: DealsHeaderAdapter) : Observer<List<Deal>> {
    override fun onChanged(deals: List<Deal>) {
        submitDeals(deals)
    }

    fun submitDeals(deals: List<Deal>) {
        headerAdapter.setDeals(deals)
    }
}

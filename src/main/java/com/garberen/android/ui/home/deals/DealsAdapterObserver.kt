/*
 * Forwards each emitted deal list straight to DealsAdapter.submitList, which diffs it against the
 * current list.
 */
package com.garberen.android.ui.home.deals

import androidx.lifecycle.Observer
import com.garberen.android.model.Deal

class DealsAdapterObserver(private val dealsAdapter: DealsAdapter) : Observer<List<Deal>> {
    override fun onChanged(deals: List<Deal>) {
        submitDeals(deals)
    }

    fun submitDeals(deals: List<Deal>) {
        dealsAdapter.submitList(deals)
    }
}

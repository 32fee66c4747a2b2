/*
 * Supplies one header row built from the latest deals and categories to a FooterSpacerAdapter base
 * that is also given the DealsAdapter. Each setter stores a new list and refreshes that header.
 */
package com.garberen.android.ui.home.deals

import android.view.ViewGroup
import com.garberen.android.model.Category
import com.garberen.android.model.Deal
import com.garberen.android.util.FooterSpacerAdapter
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R

class DealsHeaderAdapter(dealsAdapter: DealsAdapter,
                         private val onDealClick: (deal: Deal) -> Unit,
                         private val onCategorySelected: (category: Category) -> Unit) : FooterSpacerAdapter<DealsHeaderViewHolder>() {

    private var deals: List<Deal> = emptyList()
    private var categories: List<Category> = emptyList()

    init {
        setAdapter(dealsAdapter)
    }

    override fun onBindHeaderItemViewHolder(holder: DealsHeaderViewHolder, position: Int, payloads: List<Any>) {
        holder.bind(deals, categories)
    }

    /**
     * One header row; the setters below refresh it as item 0.
     */
    override fun getHeaderItemCount() = 1

    override fun onCreateHeaderItemViewHolder(parent: ViewGroup, viewType: Int): DealsHeaderViewHolder {
        return DealsHeaderViewHolder(parent.inflate(R.layout.row_deals_header), onDealClick, onCategorySelected)
    }

    /**
     * Null is ignored and an equal list is skipped, so the same deals emitted again do not rebind
     * the header.
     */
    fun setDeals(deals: List<Deal>?) {
        if (this.deals != deals && deals != null) {
            this.deals = deals
            notifyItemChanged(0)
        }
    }

    /**
     * Same rule as setDeals: a null or equal list leaves the header untouched.
     */
    fun setCategories(categories: List<Category>?) {
        if (this.categories != categories && categories != null) {
            this.categories = categories
            notifyItemChanged(0)
        }
    }

}

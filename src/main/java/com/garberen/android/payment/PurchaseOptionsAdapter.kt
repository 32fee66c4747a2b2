/*
 * Dropdown adapter over purchase options. Each option is wrapped in a PurchaseOptionItem whose
 * toString supplies the row text, and the list is kept in items rather than in the base adapter's
 * storage.
 */
package com.garberen.android.payment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garberen.android.model.PurchaseOption

internal class PurchaseOptionsAdapter(context: Context, purchaseOptions: List<PurchaseOption>) :
    ArrayAdapter<PurchaseOptionsAdapter.PurchaseOptionItem>(context, android.R.layout.simple_dropdown_item_1line) {

    class PurchaseOptionItem(val purchaseOption: PurchaseOption) {
        override fun toString() = purchaseOption.name
    }

    private val items: List<PurchaseOptionItem> = purchaseOptions.map { PurchaseOptionItem(it) }

    /**
     * getCount and getItem both read items, so the count and the entries come from items instead
     * of the base class's empty list.
     */
    override fun getCount() = items.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // Each row carries its purchase option as the view tag
        view.tag = items[position].purchaseOption
        return view
    }

    override fun getItem(position: Int) = items[position]
}

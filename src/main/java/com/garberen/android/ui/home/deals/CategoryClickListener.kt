/*
 * Handles a tap on a category row: records the category as the header's selection, restyles the
 * rows, then reports the choice onward.
 */
package com.garberen.android.ui.home.deals

import android.view.View
import com.garberen.android.model.Category

class CategoryClickListener(private val category: Category,
                            private val header: DealsHeaderViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        header.selectedCategory = category
        header.onCategoryClick(category)
        header.onCategorySelected(category)
    }
}

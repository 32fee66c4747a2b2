/*
 * Renders the deals header: a paged strip of featured deals with a company label and page
 * indicator, and a row of category buttons with one highlighted. bind redraws the featured strip
 * every time but rebuilds the category row only when the list differs from the last one. A
 * category tap goes through CategoryClickListener, which sets selectedCategory, restyles the rows
 * through onCategoryClick and then calls onCategorySelected. Each category row carries its
 * Category as a view tag, which highlightCategory matches to find the row to style.
 */
package com.garberen.android.ui.home.deals

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chahinem.pageindicator.PageIndicator
import com.garberen.android.ViewIdResources
import com.garberen.android.model.Category
import com.garberen.android.model.Deal
import com.garberen.android.util.children
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R

class DealsHeaderViewHolder(itemView: View, private val onDealClick: (deal: Deal) -> Unit, val onCategorySelected: (category: Category) -> Unit) : RecyclerView.ViewHolder(itemView) {

    /**
     * Last list rendered; null before the first bind, so the first call always builds the row.
     */
    private var categories: List<Category>? = null
    /**
     * Colors are resolved once per holder from the item's context.
     */
    private val colorButton = ContextCompat.getColor(itemView.context, R.color.colorButton)
    private val colorWhite = ContextCompat.getColor(itemView.context, R.color.white)
    private val colorTextButton = ContextCompat.getColor(itemView.context, R.color.colorTextButton)
    private val colorHeader = ContextCompat.getColor(itemView.context, R.color.colorHeader)
    /**
     * Outlives rebuilds of the category row, since renderCategories re-highlights the row equal to
     * it; starts at Category.all, the first row.
     */
    var selectedCategory: Category = Category.all

    fun bind(featuredDeals: List<Deal>, categories: List<Category>) {
        renderFeatured(featuredDeals)
        renderCategories(categories)
    }

    /**
     * An empty list hides the whole featured container; otherwise a new pager adapter and listener
     * are made for this list.
     */
    private fun renderFeatured(featuredDeals: List<Deal>) {
        if (!featuredDeals.isEmpty()) {
            itemView.findViewById<FrameLayout>(ViewIdResources.dealsHeaderFeaturedContainer).visibility = View.VISIBLE

            val featuredAdapter = FeaturedDealsPagerAdapter(featuredDeals, onDealClick)

            val featuredPager = itemView.findViewById<ViewPager>(ViewIdResources.dealsHeaderFeaturedPager)
            val featuredPageListener = FeaturedPageListener(this, featuredDeals)
            // Fills the company label for page 0 before any paging happens.
            featuredPageListener.onPageSelected(0)
            // The listeners of an earlier bind are removed, so only this list's listener is left;
            // the indicator adds its own again below.
            featuredPager.clearOnPageChangeListeners()
            featuredPager.addOnPageChangeListener(featuredPageListener)
            featuredPager.adapter = featuredAdapter

            // One page hides the indicator; two or more show it and attach it to the pager again,
            // after the listeners were cleared.
            if (featuredDeals.size == 1) {
                itemView.findViewById<PageIndicator>(ViewIdResources.dealsHeaderFeaturedIndicator).visibility = View.GONE
            } else {
                itemView.findViewById<PageIndicator>(ViewIdResources.dealsHeaderFeaturedIndicator).visibility = View.VISIBLE
                itemView.findViewById<PageIndicator>(ViewIdResources.dealsHeaderFeaturedIndicator).attachTo(featuredPager)
            }
        } else {
            itemView.findViewById<FrameLayout>(ViewIdResources.dealsHeaderFeaturedContainer).visibility = View.GONE
        }
    }

    private fun renderCategories(categories: List<Category>) {
        // An equal list skips the rebuild and keeps the existing rows and their highlight.
        if (this.categories == categories) return
        this.categories = categories

        val categoriesLayout = itemView.findViewById<LinearLayout>(ViewIdResources.categoriesLayout)
        // Rows are removed before the empty check, so an empty list leaves no category row at all,
        // not even the leading one.
        categoriesLayout.removeAllViews()

        if (categories.isEmpty()) return

        // The empty category is always shown first
        val allCategories = listOf(Category.all) + categories
        for (category in allCategories) {
            val rowCategory = itemView.findViewById<LinearLayout>(ViewIdResources.categoriesLayout).inflate(R.layout.row_deals_category)
            itemView.findViewById<LinearLayout>(ViewIdResources.categoriesLayout).addView(rowCategory)
            // The tag links the row to its category for highlightCategory's lookup.
            rowCategory.tag = category

            rowCategory.setOnClickListener(CategoryClickListener(category, this))

            val categoryName = rowCategory.findViewById<TextView>(ViewIdResources.categoryName)
            categoryName.text = category.name

            val categoryIcon = rowCategory.findViewById<ImageView>(ViewIdResources.categoryIcon)
            categoryIcon.setImageResource(iconResource(category.icon))

            // Restores the highlight after a rebuild; it restyles only the rows added so far.
            if (selectedCategory == category) highlightCategory(category)
        }

        // Remove the trailing right margin of the last category row
        val lastCategory = children(itemView.findViewById<LinearLayout>(ViewIdResources.categoriesLayout)).lastOrNull()
        // Only the right margin is zeroed; left, top and bottom keep their values.
        if (lastCategory != null) {
            val params = lastCategory.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(params.leftMargin, params.topMargin, 0, params.bottomMargin)
            lastCategory.requestLayout()
        }
    }

    /**
     * Unselected look: white background, header color for the name and icon.
     */
    private fun resetCategoryStyle(category: View) {
        category.setBackgroundColor(colorWhite)
        category.findViewById<TextView>(ViewIdResources.categoryName).setTextColor(colorHeader)
        category.findViewById<ImageView>(ViewIdResources.categoryIcon).setColorFilter(colorHeader, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Selected look: the icon gets both a color filter and a tint list in the button text color.
     */
    private fun applySelectedStyle(category: View) {
        category.setBackgroundColor(colorButton)
        category.findViewById<TextView>(ViewIdResources.categoryName).setTextColor(colorTextButton)
        category.findViewById<ImageView>(ViewIdResources.categoryIcon).setColorFilter(colorTextButton, PorterDuff.Mode.SRC_IN)
        val categoryIcon = category.findViewById<ImageView>(ViewIdResources.categoryIcon)
        categoryIcon.imageTintList = ColorStateList.valueOf(colorTextButton)
    }

    /**
     * Called by CategoryClickListener after it has set selectedCategory.
     */
    fun onCategoryClick(category: Category) {
        highlightCategory(category)
    }

    /**
     * Resets every row, then styles each one whose tag equals the category; if none matches, all
     * stay plain. Example: rows tagged all, A and B with category A leave all and B plain and give
     * A the selected look.
     */
    private fun highlightCategory(category: Category) {
        children(itemView.findViewById<LinearLayout>(ViewIdResources.categoriesLayout)).forEach {
            resetCategoryStyle(it)

            if (it.tag == category) {
                applySelectedStyle(it)
            }
        }
    }

    /**
     * Maps a category's icon name to a drawable; any name not listed falls back to the market
     * icon.
     */
    private fun iconResource(icon: String): Int {
        return when (icon) {
            "icon-market" -> R.drawable.ic_market
            "icon-sign-post" -> R.drawable.ic_sign_post
            "icon-shopping" -> R.drawable.ic_shopping
            "icon-paw" -> R.drawable.ic_paw
            "icon-bell" -> R.drawable.ic_bell
            "icon-dining" -> R.drawable.ic_dining
            "icon-pay" -> R.drawable.ic_pay
            "icon-dumbbell" -> R.drawable.ic_dumbbell
            "icon-entertainment" -> R.drawable.ic_entertainment
            "icon-lotus-flower" -> R.drawable.ic_lotus_flower
            else -> R.drawable.ic_market
        }
    }
}

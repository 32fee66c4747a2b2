package com.garberen.android.ui.home.deals

import com.garberen.android.model.Category
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to setFilteringCategory, so selecting a category in the view forwards it to the
 * view model passed in.
 */
internal class CategoryFilterReference(viewModel: MarketViewModel) : FunctionReference(1, viewModel), (Category) -> Unit {
    override fun invoke(p1: Category) {
        (receiver as MarketViewModel).setFilteringCategory(p1)
    }

    override fun getName(): String = "setFilteringCategory"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MarketViewModel::class.java)

    override fun getSignature(): String = "setFilteringCategory(Lcom/garberen/android/data/Category;)V"
}

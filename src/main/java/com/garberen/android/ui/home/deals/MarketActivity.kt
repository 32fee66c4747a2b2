/*
 * Runs the market screen: a two-column grid of deals whose first position is a full-width header.
 * The adapters and observers are subscribed to the view model's loading flag, error messages,
 * category-filtered deals, active deals and categories. Requesting the deals for the first time
 * starts the network load. A tapped deal opens DealActivity with the full deal object.
 */
package com.garberen.android.ui.home.deals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.Deal
import com.garberen.android.ui.home.NavDrawerActivity
import com.garberen.android.util.dpToPx
import com.garberen.bakerblock.R

class MarketActivity : NavDrawerActivity() {
  /**
   * The view model is first touched when the header adapter is built in onCreate, and it comes
   * from the activity-scoped ViewModel store.
   */
  private val viewModel by lazy(MarketViewModelProvider(this))
  override val screenName: String = "Market"

  /**
   * Looked up on every read rather than cached.
   */
  override val snackbarParent: ViewGroup get() =
          findViewById<CoordinatorLayout>(ViewIdResources.marketContainer)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_market)

    // Set up the deals list with a grid layout
    val gridLayoutManager = GridLayoutManager(this, 2)
    // Position 0 takes both spans, so the header fills the row.
    gridLayoutManager.spanSizeLookup = HeaderSpanSizeLookup()
    findViewById<RecyclerView>(ViewIdResources.dealsRecycler).layoutManager = gridLayoutManager
    // Converts 16 dp to pixels for this device before passing it to the decoration.
    val spacing = dpToPx(this, 16)
    findViewById<RecyclerView>(ViewIdResources.dealsRecycler)
            .addItemDecoration(GridSpacingItemDecoration(2, spacing))

    // Set up the adapters
    val recyclerAdapter = DealsAdapter(DealClickReference(this))
    val adapter = DealsHeaderAdapter(
      recyclerAdapter,
      DealClickReference(this),
      CategoryFilterReference(viewModel)
    )
    findViewById<RecyclerView>(ViewIdResources.dealsRecycler).adapter = adapter

    // Then hook up the listeners - wire those up to view model live data updates
    viewModel.loading.observe(this, LoadingObserver(this))
    viewModel.errorMessage.observe(this, ErrorMessageObserver(this))
    // This first call starts the deals request when no deals have loaded yet, and returns the
    // category-filtered mediator.
    viewModel.getDeals().observe(this, DealsAdapterObserver(recyclerAdapter))
    // The header receives the active deals set by DealsCallback, which are not filtered by
    // category.
    viewModel.filteredDeals.observe(this, DealsHeaderObserver(adapter))
    viewModel.categories.observe(this, CategoriesHeaderObserver(adapter))

    // Hand the list to the base activity's scroll handling
    addScrollListener(findViewById(ViewIdResources.dealsRecycler))
  }

  internal fun onDealClick(deal: Deal) {
    // Passes the whole deal, so DealActivity skips its lookup by id.
    startActivity(DealActivity.createIntent(this, deal))
  }

  companion object {
    fun createIntent(context: Context): Intent = Intent(context, MarketActivity::class.java)
  }
}

/*
 * Shows a single deal's cover image, title and HTML details, and wires its redeem button.
 * Redemption goes one of two ways: a web deal opens its URL in a custom tab, and an instructions
 * deal shows a dialog holding a web view of the redemption page. The dialog and the web view are
 * both created lazily. The web view is looked up inside the dialog's custom view, so reading it
 * builds the dialog first. When only an id arrives, the deals request is handed to
 * DealByIdCallback with that id, and nothing is drawn here.
 */
package com.garberen.android.ui.home.deals

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.garberen.android.Application
import com.garberen.android.ViewIdResources
import com.garberen.android.analytics.MDTracker
import com.garberen.android.api.DeviceHeaders
import com.garberen.android.deals.DealsApi
import com.garberen.android.model.Deal
import com.garberen.android.util.CustomTabLauncher
import com.garberen.android.util.HtmlImageGetter
import com.garberen.android.util.loadImage
import com.garberen.bakerblock.R

/**
 * Shows one deal passed in the intent, or found by the id passed instead; it finishes at once if
 * neither extra is there.
 */
class DealActivity : AppCompatActivity() {
  /**
   * Built on first access, which can be the dismiss in onPause, so the dialog may be created even
   * if it is never shown.
   */
  internal val redemptionDialog by lazy(RedemptionDialogProvider(this))
  /**
   * Null when the dialog's custom view or its web view is missing, which is why every use goes
   * through ?.
   */
  private val redemptionWebView by lazy(RedemptionWebViewProvider(this))
  /**
   * Starts true and is rewritten by AppBarOffsetListener on each offset change.
   */
  internal var appBarExpanded = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_deal)
    // These two extra keys must match the ones written by the createIntent overloads below.
    val deal = intent.extras?.getParcelable<Deal>("md.extras.deal")
    val dealId = intent.extras?.getString("md.extras.deal_id")
    if (deal == null && dealId != null) {
      // Opened from a message, which knows only the deal's id: the deal is looked up in the market.
      DealsApi.create().getDeals().enqueue(DealByIdCallback(this, dealId))
      return
    }
    // Neither a deal nor an id was passed, so there is nothing to show.
    if (deal == null) {
      finish()
      return
    }
    showDeal(deal)
  }

  internal fun showDeal(deal: Deal) {
    // Counts a view each time this runs, whether the deal came from the intent or from the id
    // lookup.
    MDTracker.trackDealView(deal)
    findViewById<AppBarLayout>(ViewIdResources.dealsAppBarLayout)
      .addOnOffsetChangedListener(AppBarOffsetListener(this))
    findViewById<Toolbar>(ViewIdResources.dealToolbar)
      .setNavigationOnClickListener(BackClickListener(this))

    val img = findViewById<ImageView>(ViewIdResources.dealCoverImage)
    img.loadImage(
            url = deal.imageUrl)

    findViewById<Toolbar>(ViewIdResources.dealToolbar).title = deal.title

    // The getter is given the same details TextView that receives the parsed HTML below.
    val htmlImageGetter =
            HtmlImageGetter(this, findViewById<TextView>(ViewIdResources.dealDetails))
    // API 24 and later parse in compact mode, older versions use the deprecated two-argument form;
    // neither passes a tag handler.
    findViewById<TextView>(ViewIdResources.dealDetails).text =
      if (Build.VERSION.SDK_INT >= 24)
        Html.fromHtml(deal.details, Html.FROM_HTML_MODE_COMPACT,
          htmlImageGetter, null)
      else
        @Suppress("DEPRECATION")
        Html.fromHtml(deal.details, htmlImageGetter, null)

    findViewById<Button>(ViewIdResources.dealRedeemButton)
            .setOnClickListener(RedeemClickListener(this, deal))
  }

  /**
   * Dismisses the redemption dialog so it is not left showing while the activity is paused.
   */
  override fun onPause() {
    super.onPause()
    // If the dialog was never used, this first access is what builds it.
    redemptionDialog.dismiss()
  }

  internal fun openWebDeal(deal: Deal) {
    // A web deal without a URL throws here, before tracking, so it is never counted as redeemed.
    val url = deal.url ?: throw IllegalArgumentException("Web deal does not have a URL")
    MDTracker.trackDealRedeem(deal)
    CustomTabLauncher.openInCustomTab(url, this)
  }

  internal fun showInstructions(deal: Deal) {
    // For example, deal id 42 gives the endpoint followed by "api/deals/42/redeem_webview.html".
    val url = Application.getInstance().endpoint + "api/deals/${deal.id}/redeem_webview.html"

    // Load the page only once; later calls just show the dialog again
    if (redemptionWebView?.url == null) {
      // The page request carries the base device headers.
      redemptionWebView?.loadUrl(url, DeviceHeaders.baseHeaders())
    }
    // The dialog is shown even when no web view was found in its layout.
    redemptionDialog.show()
  }

  companion object {
    /**
     * The full deal is passed, so the activity can draw it without the id lookup.
     */
    fun createIntent(context: Context, deal: Deal): Intent =
            Intent(context, DealActivity::class.java)
                    .putExtra("md.extras.deal", deal)

    /**
     * Only the id is passed, so onCreate fetches the deals and hands the search to
     * DealByIdCallback.
     */
    fun createIntent(context: Context, dealId: String): Intent =
            Intent(context, DealActivity::class.java)
                    .putExtra("md.extras.deal_id", dealId)
  }
}

package com.garberen.android.ui.airbnb

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garberen.android.util.RefreshingWebViewClient

class AirbnbReAuthWebViewClient(private val handleAirbnbReAuthUrl: () -> Unit,
                                swipeRefreshLayout: SwipeRefreshLayout) :
  RefreshingWebViewClient(swipeRefreshLayout) {

  override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
    return handleUrl(request.url.toString())
  }

  override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
    return handleUrl(url)
  }

  private fun isAirbnbReAuthUrl(url: String?) = url == "garberen-bakerblock://airbnb_reauth"

  /**
   * The match result both cancels the load and decides whether the callback runs, once for each
   * navigation.
   */
  private fun handleUrl(url: String?): Boolean =
    isAirbnbReAuthUrl(url).also {
      if (it) handleAirbnbReAuthUrl.invoke()
    }

}

/*
 * Finds the progress bar and web view inside the redemption dialog's custom view, and gives the
 * web view a client that drives the progress bar. Reading the dialog here builds it if it does not
 * exist yet. The result is null when the custom view or the web view is absent.
 */
package com.garberen.android.ui.home.deals

import android.webkit.WebView
import android.widget.ProgressBar
import com.garberen.bakerblock.R

internal class RedemptionWebViewProvider(private val activity: DealActivity)
  : () -> WebView? {
  override fun invoke(): WebView? {
    val customView = activity.redemptionDialog.customView
    val progressBar =
      customView?.findViewById<ProgressBar>(R.id.dealRedemptionLoadingProgressBar)
    val webView =
            customView?.findViewById<WebView>(R.id.dealRedemptionWebView)
    webView?.webViewClient = RedemptionWebViewClient(progressBar, webView)
    return webView
  }
}

package com.garberen.android.ui.airbnb

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * [OverrideWebViewClient] loads every requested url in the same WebView.
 */
class OverrideWebViewClient : WebViewClient() {
  /**
   * Returning true after loading by hand keeps the navigation in this view instead of leaving it
   * to the system.
   */
  override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
    view.loadUrl(url)
    return true
  }

  /**
   * Same handling for the request-based callback on newer API levels.
   */
  override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
    // A server redirect is left to the WebView, so the redirecting url stays out of the history.
    if (request.isRedirect) return false
    view.loadUrl(request.url.toString())
    return true
  }
}

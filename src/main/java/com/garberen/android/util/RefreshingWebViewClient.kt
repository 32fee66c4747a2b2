/*
 * Drives a SwipeRefreshLayout's spinner from WebView page events. The spinner starts when a page
 * load begins, and stops when it finishes or when either a network error or an HTTP error is
 * reported. The class is open, so subclasses should call these overrides through super, or the
 * spinner will not be updated.
 */
package com.garberen.android.util

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import timber.log.Timber

open class RefreshingWebViewClient(private val swipeRefreshLayout: SwipeRefreshLayout) : WebViewClient() {

  override fun onPageFinished(view: WebView?, url: String?) {
    // This is called for every finished page, so loads the user did not start by pulling also end
    // with the spinner off.
    swipeRefreshLayout.isRefreshing = false
    super.onPageFinished(view, url)
  }

  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    swipeRefreshLayout.isRefreshing = true
    super.onPageStarted(view, url, favicon)
  }

  override fun onReceivedError(
      view: WebView?,
      request: WebResourceRequest?,
      error: WebResourceError?
  ) {
    // The error is only logged; recovery is left to the base WebViewClient.
    Timber.e("error: %s", error.toString())
    swipeRefreshLayout.isRefreshing = false
    super.onReceivedError(view, request, error)
  }

  override fun onReceivedHttpError(
      view: WebView?,
      request: WebResourceRequest?,
      errorResponse: WebResourceResponse?
  ) {
    Timber.e("errorResponse: %s", errorResponse?.data)
    // HTTP errors also stop the spinner, so a failed load does not leave it running.
    swipeRefreshLayout.isRefreshing = false
    super.onReceivedHttpError(view, request, errorResponse)
  }
}

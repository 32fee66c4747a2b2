package com.garberen.android.ui.payments

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

class PaymentWebViewClient(
  private val activity: ClickPayActivity,
  private val redirectUrl: String
) : WebViewClient() {

  override fun onPageFinished(view: WebView?, url: String?) {
    super.onPageFinished(view, url)
    // The query string is left out so the auth token does not end up in the log
    Timber.d(url?.substringBefore('?') ?: "unknown url")
    // When the URL is null or matches, the dialog stays visible until a later non-matching page
    // finishes or the activity pauses.
    if (url != null && !Regex(".*residentportal.example.*").matches(url)) {
      activity.loadingDialog.hide()
    }
  }

  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    activity.loadingDialog.show()
  }

  override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
    Timber.d("Loading url: $redirectUrl")
    view.loadUrl(url)
    // Returning true stops the WebView from also loading the URL after view.loadUrl has started
    // it.
    return true
  }

  override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
    Timber.d("Loading url: $redirectUrl")
    request.url.toString().run { view.loadUrl(this) }
    return true
  }
}

/*
 * Keeps link navigation inside the same WebView: each overload calls loadUrl on the view with the
 * requested URL and returns true, so the load runs through this client instead of the WebView's
 * default handling.
 */
package com.garberen.android.ui.home.myunit.buildingtiles

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class InlineWebViewClient internal constructor() : WebViewClient() {

    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        view.loadUrl(request.url.toString())
        return true
    }
}

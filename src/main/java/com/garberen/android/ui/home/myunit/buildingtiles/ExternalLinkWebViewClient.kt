/*
 * Keeps the WebView from following links itself: each overload hands the URL to
 * CustomTabLauncher.openInCustomTab with the view's context.
 */
package com.garberen.android.ui.home.myunit.buildingtiles

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garberen.android.util.CustomTabLauncher

class ExternalLinkWebViewClient internal constructor() : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        CustomTabLauncher.openInCustomTab(url, view.context)
        // Returning true marks the load as handled, so the WebView stays on its current content.
        return true
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // External - open it outside of WebView
        CustomTabLauncher.openInCustomTab(request.url.toString(), view.context)
        return true
    }
}

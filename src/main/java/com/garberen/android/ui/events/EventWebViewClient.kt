/*
 * Drives the WebView in WebViewFragment. The fragment's progress bar is shown when a page starts
 * and hidden when it finishes. Tel and mailto links are handed to other apps instead of being
 * loaded. Both shouldOverrideUrlLoading overloads route through handleSpecialUrl, so either
 * WebView callback path handles links the same way.
 */
package com.garberen.android.ui.events

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.garberen.bakerblock.R

class EventWebViewClient internal constructor(private val fragment: WebViewFragment): WebViewClient() {
    /**
     * Returns true when the link was handed off, which keeps the WebView from loading it; a URL
     * with no colon matches neither case.
     */
    private fun handleSpecialUrl(url: String): Boolean {
        when (url.split(":")[0]) {
            "tel" -> {
                fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                return true
            }
            "mailto" -> {
                // The limit of 2 keeps any later colons in the part after the scheme, and that
                // whole part becomes the only EXTRA_EMAIL recipient.
                val parts = url.split(":", limit = 2)
                fragment.startActivity(Intent(Intent.ACTION_SEND)
                        .setType("application/octet-stream")
                        .putExtra(Intent.EXTRA_EMAIL, arrayOf(parts[1])))
                return true
            }
        }

        return false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // After the fragment's view is gone this lookup yields null, so a late callback changes
        // nothing.
        fragment.view?.findViewById<ProgressBar>(R.id.webViewFragmentProgress)?.let { it.isVisible = false }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        fragment.view?.findViewById<ProgressBar>(R.id.webViewFragmentProgress)?.let { it.isVisible = true }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handleSpecialUrl(url) || super.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return handleSpecialUrl(url) || super.shouldOverrideUrlLoading(view, request)
    }
}

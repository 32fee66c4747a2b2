/*
 * Shows the progress bar while a redemption page loads and hides it once the page finishes. When
 * loading is done, the web view's height is reset to wrap its content. Either view may be null,
 * and then that step is skipped.
 */
package com.garberen.android.ui.home.deals

import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.garberen.android.util.setVisible

class RedemptionWebViewClient(
        private val progressBar: ProgressBar?,
        private val webView: WebView?
) : WebViewClient() {
  override fun onPageFinished(view: WebView?, url: String?) {
    super.onPageFinished(view, url)
    progressBar?.setVisible(false)
    // Let the web view grow to the height of the loaded content
    webView?.let {
      // The params are assigned back because changing the height alone does not make the view lay
      // itself out again.
      val layoutParams = it.layoutParams
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
      it.layoutParams = layoutParams
    }
  }

  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    progressBar?.setVisible(true)
  }
}

/*
 * Opens a payment redirect URL in a WebView with the app's auth token added as the auth_token
 * query parameter. An intent from createIntent supplies the URL; without it the activity finishes
 * at once. PaymentWebViewClient shows loadingDialog when each page starts and hides it on finish.
 * The activity hides the dialog on pause and dismisses it on destroy.
 */
package com.garberen.android.ui.payments

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.garberen.android.Application
import com.garberen.bakerblock.R

class ClickPayActivity : AppCompatActivity() {
  /**
   * Internal so PaymentWebViewClient can show and hide it; LoadingDialogFactory builds it on first
   * access, which may be the dismiss in onDestroy.
   */
  internal val loadingDialog: ProgressDialog by lazy(LoadingDialogFactory(this))

  @SuppressLint("SetJavaScriptEnabled")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_clickpay)

    // The early return skips all WebView setup when the extra is missing.
    val redirectUrl = intent.extras?.getString(REDIRECT_URL_EXTRA) ?: run {
      finish()
      return
    }

    findViewById<WebView>(R.id.paymentsWebview)
        .settings.javaScriptEnabled = true
    findViewById<WebView>(R.id.paymentsWebview)
        .webViewClient = PaymentWebViewClient(this, redirectUrl)
    val token = Application.getInstance().token
    findViewById<WebView>(R.id.paymentsWebview)
        .loadUrl("$redirectUrl?auth_token=$token")
  }

  override fun onDestroy() {
    super.onDestroy()
    loadingDialog.dismiss()
  }

  override fun onPause() {
    super.onPause()
    // Hidden rather than dismissed so the same dialog can show again when a page next starts.
    loadingDialog.hide()
  }

  override fun onResume() {
    super.onResume()
    Application.sendScreenView("Clickpay SSO")
  }

  companion object {
    private const val REDIRECT_URL_EXTRA = "com.garberen.android.extras.redirect_url"

    fun createIntent(
        context: Context,
        redirectUrl: String
    ): Intent {
      return Intent(context, ClickPayActivity::class.java).also {
        it.putExtra(REDIRECT_URL_EXTRA, redirectUrl)
      }
    }
  }
}

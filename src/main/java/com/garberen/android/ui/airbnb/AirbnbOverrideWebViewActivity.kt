/*
 * Shows a page named by the launching intent in a JavaScript-enabled WebView, under the toolbar
 * title passed with it. createIntent builds that intent with both extras. A missing or non-String
 * extra is reported and finish() is called. OverrideWebViewClient keeps followed links inside this
 * WebView, which builds the history that back navigates.
 */
package com.garberen.android.ui.airbnb

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.garberen.android.ViewIdResources.airbnbOverrideWebView
import com.garberen.android.ViewIdResources.basicToolbar
import com.garberen.android.util.TrackedActivity
import com.garberen.android.util.reportError
import com.garberen.bakerblock.R

/**
 * [AirbnbOverrideWebViewActivity] shows a titled WebView for the given url and navigates back
 * through the WebView history before leaving through [onBackPressed].
 */
class AirbnbOverrideWebViewActivity : TrackedActivity() {

  /**
   * A fixed screen name, unlike AirbnbActivity, whose name comes from its title field.
   */
  override val screenName: String = "Airbnb WebView"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_airbnb_override_web_view)

    // extras.get returns Any?, so the is String check rejects both an absent key and a value of
    // another type. finish() does not end onCreate, so the rest still runs with null here.
    val pageTitle = when (val title = intent?.extras?.get(AIRBNB_TITLE)) {
      is String -> title
      else -> {
        reportError("${AirbnbOverrideWebViewActivity::class.java.simpleName} started with invalid or missing extra $AIRBNB_TITLE")
        finish()
        null
      }
    }

    val url = when (val overrideUrl = intent?.extras?.get(AIRBNB_URL)) {
      is String -> overrideUrl
      else -> {
        reportError("${AirbnbOverrideWebViewActivity::class.java.simpleName} started with invalid or missing extra $AIRBNB_URL")
        finish()
        null
      }
    }

    findViewById<Toolbar>(basicToolbar).title = pageTitle
    // The toolbar arrow finishes at once and skips the WebView history that onBackPressed steps
    // through.
    findViewById<Toolbar>(basicToolbar).setNavigationOnClickListener {
      finish()
    }

    findViewById<WebView>(airbnbOverrideWebView).let {
      it.settings.javaScriptEnabled = true
      it.webViewClient = OverrideWebViewClient()
      it.loadUrl(url)
    }
  }

  override fun onBackPressed() {
    // Go back within the WebView history first; leave the activity once there is none.
    if (findViewById<WebView>(airbnbOverrideWebView).canGoBack()) {
      findViewById<WebView>(airbnbOverrideWebView).goBack()
    } else {
      super.onBackPressed()
    }
  }

  companion object {
    /**
     * The keys are private, so only createIntent sets them; the two use different prefixes and
     * must stay exactly as written.
     */
    private const val AIRBNB_TITLE = "com.garberen.extra.airbnb_title"
    private const val AIRBNB_URL = "com.garberen.extras.airbnb_override_url"

    fun createIntent(context: Context, title: String, overrideUrl: String) =
      Intent(context, AirbnbOverrideWebViewActivity::class.java)
        .putExtra(AIRBNB_TITLE, title)
        .putExtra(AIRBNB_URL, overrideUrl)
  }
}

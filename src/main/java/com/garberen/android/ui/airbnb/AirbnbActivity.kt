/*
 * Shows the current building's Airbnb page from the app's endpoint in a JavaScript-enabled
 * WebView, where pull-to-refresh reloads it. The launching intent's data host picks the page. When
 * the page navigates to the re-auth url, AirbnbReAuthWebViewClient calls startOAuth. That opens
 * airbnbUrl with a state value in an external viewer and finishes this activity.
 */
package com.garberen.android.ui.airbnb

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garberen.android.Application
import com.garberen.android.ViewIdResources.airbnbCalendarWebView
import com.garberen.android.ViewIdResources.airbnbSwipeRefreshLayout
import com.garberen.android.ViewIdResources.basicToolbar
import com.garberen.android.api.DeviceHeaders
import com.garberen.android.ui.home.myunit.HomeActivity
import com.garberen.android.util.NestedWebViewScrollingSwipeRefreshLayoutFixer
import com.garberen.android.util.TrackedActivity
import com.garberen.bakerblock.R

class AirbnbActivity : TrackedActivity() {

  /**
   * Resolves to the private title property declared below, so the value is an empty string;
   * tracking is also switched off by shouldTrackScreen.
   */
  override val screenName: String
    get() = title

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_airbnb)

    findViewById<Toolbar>(basicToolbar).title = "My Airbnb"
    // Routed through onBackPressed, so the toolbar arrow and the back key both open HomeActivity.
    findViewById<Toolbar>(basicToolbar).setNavigationOnClickListener { onBackPressed() }
    findViewById<SwipeRefreshLayout>(airbnbSwipeRefreshLayout).setOnRefreshListener {
      findViewById<WebView>(airbnbCalendarWebView).reload()
    }

    lifecycle.addObserver(NestedWebViewScrollingSwipeRefreshLayoutFixer(
      findViewById(airbnbSwipeRefreshLayout),
      findViewById(airbnbCalendarWebView)
    ))

    findViewById<WebView>(airbnbCalendarWebView).let {
      it.webViewClient = AirbnbReAuthWebViewClient({
        startOAuth()
      }, findViewById(airbnbSwipeRefreshLayout))
      it.settings.javaScriptEnabled = true

      // A host of airbnb_access_denied loads endpoint + "api/airbnb/access_denied"; any other
      // host, or no intent data at all, loads endpoint + "api/airbnb/calendar".
      val url = when (intent.data?.host) {
        "airbnb_access_denied" -> Application.getInstance().endpoint + "api/airbnb/access_denied"
        else -> Application.getInstance().endpoint + "api/airbnb/calendar"
      }

      // The base device headers are passed as extra request headers on this first load.
      it.loadUrl(url, DeviceHeaders.baseHeaders())
    }
  }

  override fun shouldTrackScreen(): Boolean {
    return false
  }

  override fun onBackPressed() {
    // Opens HomeActivity instead of calling super, so the default back handling never runs here.
    startActivity(HomeActivity.createIntent(this))
  }

  /**
   * Lazy, so the building is read on the first startOAuth call rather than at creation.
   */
  private val airbnbUrl: String by lazy {
    Application.getInstance().currentBuilding.airbnbUrl
  }

  private val title = ""

  private fun startOAuth() {
    // For user id 42 the state is "42|" plus the app name, appended as "&state=…", so airbnbUrl
    // must already carry a query string.
    val state = Application.getInstance().currentUser.id + "|" + DeviceHeaders.appName
    val url = airbnbUrl + "&state=" + state

    timber.log.Timber.d(url)

    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    finish()
  }

  companion object {
    fun createIntent(context: Context) = Intent(context, AirbnbActivity::class.java)
  }

}

/*
 * Opens a URL in a Chrome Custom Tab that shows the page title and uses the app's header color for
 * its toolbar.
 */
package com.garberen.android.util

import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.garberen.bakerblock.R

object CustomTabLauncher {

  @JvmStatic
  fun openInCustomTab(url: String, context: Context) {
    CustomTabsIntent.Builder()
        .apply {
          setShowTitle(true)
          setToolbarColor(ContextCompat.getColor(context, R.color.colorHeader))
        }
        .build()
        .launchUrl(context, Uri.parse(url))
  }
}

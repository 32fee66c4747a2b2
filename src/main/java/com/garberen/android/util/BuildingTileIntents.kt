/*
 * Maps a building tile's type string to the Intent that opens it. A null return means the caller
 * should launch nothing: either the type is unknown, or the tile was already opened here (a
 * non-PDF web link goes straight to a Custom Tab). The "lyft" branch also logs a screen view and
 * reads the current building's share code. BuildingTileClickListener is the caller that starts the
 * returned intent.
 */
package com.garberen.android.util

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.garberen.android.Application
import com.garberen.android.model.BuildingTile
import com.garberen.android.ui.airbnb.AirbnbActivity
import com.garberen.android.ui.airbnb.AirbnbOverrideWebViewActivity
import com.garberen.android.ui.events.EventsActivity
import com.garberen.android.ui.home.myunit.buildingtiles.TileItemActivity
import com.garberen.android.ui.home.myunit.buildingtiles.TileItemsActivity
import com.garberen.android.ui.reservations.ReservableSpacesActivity

import java.util.regex.Pattern

fun getBuildingTileIntent(
    context: Context,
    buildingTile: BuildingTile
): Intent? {
  when (buildingTile.type) {
    "airbnb" -> {
      // A non-blank link opens that page in the override web view; a blank or whitespace link
      // falls back to the plain Airbnb screen.
      return if (buildingTile.link.isNotBlank()) {
        AirbnbOverrideWebViewActivity.createIntent(
            context,
            buildingTile.title,
            buildingTile.link)
      } else {
        AirbnbActivity.createIntent(context)
      }
    }

    "html" -> {
      return TileItemActivity.Companion.createIntent(
          context,
          buildingTile.type,
          buildingTile.link,
          buildingTile.title)
    }

    "web" -> {
      return if (Pattern.matches("^https?://.*\\.pdf.*$", buildingTile.link)) {
        Intent(Intent.ACTION_VIEW, Uri.parse(buildingTile.link))
      } else {
        // This launches the Custom Tab right away as a side effect; returning null keeps the
        // caller from starting a second screen.
        CustomTabLauncher.openInCustomTab(buildingTile.link, context)
        null
      }
    }

    "list" -> {
      return TileItemsActivity.createIntent(context, buildingTile)
    }

    "reservable_spaces" -> {
      return Intent(context, ReservableSpacesActivity::class.java)
    }

    "lyft" -> {
      Application.sendScreenView("Tile LYFT")

      val building = Application.getInstance().currentBuilding
      val lyftCode = building.lyftShareCode
      // isEmpty, not isBlank, so a code made only of spaces still counts as present and is
      // appended.
      val hasCode = !lyftCode.isEmpty()
      // Installation decides between a deep link into the app and a web fallback.
      val packageInstalled = isPackageInstalled(
          context,
          "me.lyft.android")

      if (packageInstalled) {
        var intentData = "lyft://payment?new_promo_tab=true&partner=YOUR_LYFT_CLIENT_ID"
        if (hasCode) {
          // The share code is added as a credits parameter only when one exists.
          intentData += "&credits=$lyftCode"
        }
        // NEW_TASK lets the external app open in its own task.
        return Intent(Intent.ACTION_VIEW)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setData(Uri.parse(intentData))
      } else {
        var fallbackUrl: String
        // Both fallback URLs are shown inside TileItemActivity, not in an external browser.
        if (hasCode) {
          fallbackUrl = "https://lyft.com/invited/$lyftCode"
          fallbackUrl += "?clientId=YOUR_LYFT_CLIENT_ID&sdkName=iOS_direct"
        } else {
          fallbackUrl = "https://www.lyft.com/signup/SDKSIGNUP?clientId=YOUR_LYFT_CLIENT_ID"
          fallbackUrl += "&sdkName=android_direct"
        }
        return TileItemActivity.Companion.createIntent(
            context,
            buildingTile.type,
            fallbackUrl,
            buildingTile.title)
      }
    }

    "event" -> {
      return EventsActivity.createIntent(
          context,
          buildingTile.link)
    }

    else -> {
      // Unknown types give null, and the click is then ignored.
      return null
    }
  }
}

/*
 * On a tile click, logs analytics events, then starts whatever activity getBuildingTileIntent
 * returns.
 */
package com.garberen.android.util

import android.content.Context
import android.view.View

import com.garberen.android.Application
import com.garberen.android.analytics.MDTracker
import com.garberen.android.model.BuildingTile

class BuildingTileClickListener(
    private val context: Context,
    private val buildingTile: BuildingTile) : View.OnClickListener {

  override fun onClick(v: View) {
    // Both events are sent before the intent is resolved, so they are logged even when nothing
    // gets launched.
    Application.sendEvent("Building Tile", "View", buildingTile.title)
    MDTracker.trackBuildingTileView(buildingTile)

    val intent = getBuildingTileIntent(context, buildingTile)
    // A null intent means either an unknown tile type or a tile that getBuildingTileIntent already
    // opened itself.
    if (null != intent) {
      context.startActivity(intent)
    }
  }
}

package com.garberen.android.ui.messages.adapter

import android.view.View
import com.garberen.android.Application
import com.garberen.android.analytics.MDTracker
import com.garberen.android.model.feed.BuildingTileMessagable
import com.garberen.android.util.getBuildingTileIntent

/** Log building tile view and open the building tile. */
internal class BuildingTileClickListener(
        private val view: View,
        private val messagable: BuildingTileMessagable
) : View.OnClickListener {

    /**
     * The click argument is ignored; the captured item view supplies the context used to start the
     * activity.
     */
    override fun onClick(view: View?) {
        val buildingTile = messagable.buildingTile

        // Log tile view event.
        Application.sendEvent("Building Tile", "View", buildingTile.title)

        // Track tile view.
        MDTracker.trackBuildingTileView(buildingTile)

        // Open building tile.
        val intent = getBuildingTileIntent(this@BuildingTileClickListener.view.context, buildingTile)
        // No intent means the tile has nothing to open, so the click only logs and tracks.
        if (intent != null) {
            this@BuildingTileClickListener.view.context.startActivity(intent)
        }
    }

}

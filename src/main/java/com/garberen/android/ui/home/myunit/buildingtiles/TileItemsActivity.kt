/*
 * Lists the tiles inside one BuildingTile. createIntent packs the tile as an extra, and onCreate
 * reads it back, uses its title for the screen and hands its tiles to a BuildingTilesAdapter on
 * the recycler. The action bar's up button simply goes back.
 */
package com.garberen.android.ui.home.myunit.buildingtiles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.BuildingTile
import com.garberen.android.util.CrashReporter
import com.garberen.android.util.TrackedActivity
import com.garberen.bakerblock.R

class TileItemsActivity : TrackedActivity() {
    override val screenName: String = "Tiles Lists"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tile_items)

        val buildingTile = intent?.extras?.get("com.garberen.android.extras.building_tile") as? BuildingTile
        // If the extra is missing or is not a BuildingTile, the problem is reported to
        // CrashReporter and the activity closes before any views are filled.
        if (buildingTile == null) {
            CrashReporter.captureMessage("${TileItemsActivity::class.java.simpleName} started with invalid or missing extra com.garberen.android.extras.building_tile")
            finish()
            return
        }

        setTitle(buildingTile.title)

        val tilesAdapter = BuildingTilesAdapter(this, buildingTile.tiles)

        findViewById<RecyclerView>(ViewIdResources.tileItemsRecycler).adapter = tilesAdapter

        getSupportActionBar()?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up acts as back, returning to whichever screen started this list.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            buildingTile: BuildingTile
        ): Intent {
            return Intent(context, TileItemsActivity::class.java).apply {
                putExtra("com.garberen.android.extras.building_tile", buildingTile)
            }
        }
    }
}

/*
 * Exercises the building-tiles carousel on the My Unit home screen against the test server's
 * building record. tapTile walks the carousel by hand. At each adapter position it scrolls,
 * measures and lays the RecyclerView out so that a holder exists, then clicks the row whose title
 * matches and returns the intent it started. Each test then builds that activity with Robolectric
 * or reads the intent directly. Two tests first edit the server's building JSON and pull to
 * refresh, so the screen shows the changed tiles before anything is tapped.
 */
package com.garberen.android.ui.home.myunit;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garberen.android.ServerTest;
import com.garberen.android.ui.airbnb.AirbnbActivity;
import com.garberen.android.ui.home.myunit.buildingtiles.TileItemActivity;
import com.garberen.android.ui.home.myunit.buildingtiles.TileItemsActivity;
import com.garberen.bakerblock.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class BuildingTilesTest extends ServerTest {
    /**
     * Set up fresh before every test, so no test sees taps or refreshes left over from another.
     */
    private MyUnitScreen home;

    @Before
    public void start() throws Exception {
        // Signs in and sets up HomeActivity, so each test starts on the My Unit screen of the same
        // resident.
        home = new MyUnitScreen("ada@example.com", "secret-ada");
    }

    /** Scrolls the carousel to the tile with the title and taps it; returns what it started. */
    private Intent tapTile(String title) {
        RecyclerView tiles = home.activity.findViewById(R.id.buildingTilesRecycler);
        // The bound comes from the adapter rather than the visible children, so tiles that start
        // offscreen are still reached; the first position whose title matches wins.
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            tiles.scrollToPosition(i);
            // Forces a measure and layout right after scrolling, so the holder for position i is
            // bound before it is looked up; the width is fixed at 1080 and the height capped at
            // 800.
            tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            tiles.layout(0, 0, 1080, tiles.getMeasuredHeight());
            // Null when position i still has no laid-out holder; such positions are skipped rather
            // than failing.
            RecyclerView.ViewHolder row = tiles.findViewHolderForAdapterPosition(i);
            if (row != null && ((TextView) row.itemView.findViewById(R.id.buildingTileTitle)).getText().toString().equals(title)) {
                row.itemView.performClick();
                // getNextStartedActivity consumes the intent, so the next tapTile call returns
                // only what its own tap started.
                return shadowOf(home.activity).getNextStartedActivity();
            }
        }
        // Reached only when no laid-out row carries exactly this title.
        throw new AssertionError("no tile " + title);
    }

    @Test
    public void carouselTilesOpenTheirListPageCustomTabOrAirbnb() throws Exception {
        assertTrue(home.activity.findViewById(R.id.buildingTilesRecycler).isShown());

        Intent list = tapTile("Neighborhood");
        assertEquals(TileItemsActivity.class.getName(), list.getComponent().getClassName());
        // The list screen is built from the tapped intent, so it gets the tile's extras; its items
        // load asynchronously, which is why the first name is polled for before the second is
        // checked.
        TileItemsActivity items = Robolectric.buildActivity(TileItemsActivity.class, list).setup().get();
        waitUntil(() -> texts(items.getWindow().getDecorView()).contains("Laundry"));
        assertTrue(texts(items.getWindow().getDecorView()).contains("Grocery"));

        Intent html = tapTile("House Rules");
        assertEquals(TileItemActivity.class.getName(), html.getComponent().getClassName());
        TileItemActivity page = Robolectric.buildActivity(TileItemActivity.class, html).setup().get();
        WebView web = page.findViewById(R.id.tileItemWebView);
        // An HTML tile's body is handed to the WebView as data rather than a URL, so the check
        // reads the last loadData call.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("Quiet hours are 10 PM to 7 AM."));

        // A link tile starts a plain ACTION_VIEW intent at the building's web address instead of
        // one of the app's activities.
        Intent tab = tapTile("Building Website");
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://www.bakerblock.example/", tab.getDataString());

        assertEquals(AirbnbActivity.class.getName(), tapTile("My Airbnb").getComponent().getClassName());
    }

    @Test
    public void aRecycledListRowShowsAnInlineTilesContentAndATapDuringAnUpdateIsIgnored() throws Exception {
        // Sets the subtitle of the second tile in the server's second tile group to an empty
        // string; the refresh below brings the change into the app.
        server.find("buildings", "1").getAsJsonArray("building_tiles").get(1).getAsJsonObject()
                .getAsJsonArray("tiles").get(1).getAsJsonObject().addProperty("subtitle", "");
        home.pullToRefresh();
        TileItemsActivity items = Robolectric.buildActivity(TileItemsActivity.class, tapTile("Neighborhood")).setup().get();
        RecyclerView list = items.findViewById(R.id.tileItemsRecycler);
        // Two children means both list items have been loaded and laid out.
        waitUntil(() -> list.getChildCount() == 2);
        RecyclerView.ViewHolder laundry = list.findViewHolderForAdapterPosition(1);
        // Rebinds the holder that showed position 1, with its blank subtitle, to position 0's
        // data, as a recycled row would be; the subtitle view must be visible again afterwards.
        list.getAdapter().bindViewHolder(laundry, 0);
        assertEquals(View.VISIBLE, laundry.itemView.findViewById(R.id.tile_item_subtitle).getVisibility());

        // Marks every row as pending an update; the click that follows happens before any new
        // layout, and the test expects it to start nothing.
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(0).performClick();
        assertNull(shadowOf(items).getNextStartedActivity());
    }

    @Test
    public void aBuildingWithOneTileShowsItAloneAndItOpens() throws Exception {
        JsonObject building = server.find("buildings", "1");
        JsonArray one = new JsonArray();
        // Keeps only the first tile group and writes it back over the server's array.
        one.add(building.getAsJsonArray("building_tiles").get(0));
        building.add("building_tiles", one);
        home.pullToRefresh();

        // With a single tile, the carousel is GONE and a separate single-tile view shows the tile
        // instead.
        assertEquals(View.GONE, home.activity.findViewById(R.id.buildingTilesRecycler).getVisibility());
        assertEquals("House Rules", ((TextView) home.activity.findViewById(R.id.singleBuildingTileTitle)).getText().toString());
        home.activity.findViewById(R.id.singleBuildingTileView).performClick();
        assertEquals(TileItemActivity.class.getName(), shadowOf(home.activity).getNextStartedActivity().getComponent().getClassName());
    }
}

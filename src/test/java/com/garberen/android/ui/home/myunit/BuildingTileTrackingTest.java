/*
 * Checks building-tile tracking on the home screen, always signed in as the same user. Tapping the
 * Events tile must open the events screen with calendar id 41 and post a view_building_tile
 * interaction naming tile 14 and the user. With the server stopped, the failed post must raise
 * nothing and leave nothing recorded. start() polls until the tiles are laid out, because
 * tapEventsTile searches the laid-out views.
 */
package com.garberen.android.ui.home.myunit;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.ui.events.EventsActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class BuildingTileTrackingTest extends ServerTest {
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(com.garberen.android.Application.getInstance())).setup().get();
        View root = home.getWindow().getDecorView();
        // The lambda measures and lays out again at 8000x8000 on every poll, so views bound after
        // the data arrives are included.
        waitUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 8000, 8000);
            return texts(root).contains("Fitness Classes");
        });
    }

    /**
     * Depth-first search for a TextView whose text matches exactly, then a climb up the parents to
     * the nearest view with a click listener; returns null when no text matches.
     */
    private static View clickable(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Intent tapEventsTile() {
        clickable(home.getWindow().getDecorView(), "Events").performClick();
        Intent events = shadowOf(home).getNextStartedActivity();
        assertEquals(EventsActivity.class.getName(), events.getComponent().getClassName());
        // The tile passes its calendar id as a string extra.
        assertEquals("41", events.getStringExtra("md.extras.event_calendar_id"));
        return events;
    }

    @Test
    public void tileViewIsPostedAndStored() throws Exception {
        tapEventsTile();
        waitUntil(() -> TestHost.interaction(server, "view_building_tile") != null);
        JsonObject tracked = TestHost.interaction(server, "view_building_tile");
        // The interaction names tile 14 as a BuildingTile and the signed-in user 101.
        assertEquals("14", tracked.get("object_id").getAsString());
        assertEquals("BuildingTile", tracked.get("object_type").getAsString());
        assertEquals("101", tracked.get("user_id").getAsString());
    }

    @Test
    public void failedPostIsOnlyLogged() throws Exception {
        server.stop();
        tapEventsTile();
        // 25 rounds of sleeping 20 ms and draining the main looper give the background request
        // about 500 ms to fail and post back, so a crash on that path would surface here.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(TestHost.interaction(server, "view_building_tile"));
    }
}

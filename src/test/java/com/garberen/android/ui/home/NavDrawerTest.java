/*
 * Checks the home navigation drawer and its unread dot against the test server. choose selects a
 * drawer item by its numeric identifier, asks for its click to fire, and returns the intent that
 * was started, so each item can be matched to the activity class it opens. The second test feeds a
 * Firebase message into the push service and waits for the dot to appear on the home screen that
 * is already open.
 */
package com.garberen.android.ui.home;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorsatro.push.FCMIntentService;
import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.model.BuildingTile;
import com.garberen.android.ui.home.bulletin.BulletinActivity;
import com.garberen.android.ui.home.deals.MarketActivity;
import com.garberen.android.ui.home.iwantto.IWantToActivity;
import com.garberen.android.ui.home.messages.MessagesActivity;
import com.garberen.android.ui.home.myunit.HomeActivity;
import com.garberen.android.ui.home.myunit.buildingtiles.TileItemsActivity;
import com.garberen.android.ui.home.settings.SettingsActivity;
import com.garberen.bakerblock.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NavDrawerTest extends ServerTest {
    private Intent choose(NavDrawerActivity screen, long item) throws Exception {
        // The second argument asks for the item's click to fire. The wait covers an activity start
        // that does not happen at once.
        screen.getDrawer().setSelection(item, true);
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void theDrawerShowsTheResidentAndEachItemOpensItsScreen() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(Application.getInstance())).setup().get();
        assertEquals("Ada Lovelace", home.getHeaderProfile().getActiveProfile().getName().getText().toString());
        assertEquals("ada@example.com", home.getHeaderProfile().getActiveProfile().getEmail().getText().toString());
        // This resident has unread messages, so the dot shows as soon as home is set up.
        assertEquals(View.VISIBLE, home.findViewById(R.id.navDrawerToolbarNotificationDot).getVisibility());

        // Items 3 to 7 are checked in order, and each started intent is consumed before the next
        // choice.
        assertOpens(MarketActivity.class, choose(home, 3L));
        assertOpens(BulletinActivity.class, choose(home, 4L));
        assertOpens(MessagesActivity.class, choose(home, 5L));
        Intent faq = choose(home, 6L);
        assertOpens(TileItemsActivity.class, faq);
        // The FAQ item opens a tile list rather than a screen of its own, with a BuildingTile
        // titled FAQ in the extras. Building that screen then loads the FAQ entries from the
        // server.
        assertEquals("FAQ", ((BuildingTile) faq.getSerializableExtra("com.garberen.android.extras.building_tile")).getTitle());
        TileItemsActivity questions = Robolectric.buildActivity(TileItemsActivity.class, faq).setup().get();
        waitUntil(() -> texts(questions.getWindow().getDecorView()).contains("Where is the package room?"));
        assertOpens(SettingsActivity.class, choose(home, 7L));

        MarketActivity market = Robolectric.buildActivity(MarketActivity.class, MarketActivity.Companion.createIntent(home)).setup().get();
        // Choosing item 2 from another drawer screen starts home and finishes that screen.
        assertOpens(HomeActivity.class, choose(market, 2L));
        assertTrue(market.isFinishing());

        home.findViewById(R.id.iWantToFAB).performClick();
        // The floating button starts its activity at once, so no wait is needed.
        assertOpens(IWantToActivity.class, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theUnreadDotShowsUnreadMessagesAndComesUpWhenAMessagePushArrives() throws Exception {
        // This resident starts with no unread messages, so the dot begins hidden.
        TestHost.signIn("grace@example.com", "secret-grace");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(Application.getInstance())).setup().get();
        View dot = home.findViewById(R.id.navDrawerToolbarNotificationDot);
        assertEquals(View.GONE, dot.getVisibility());

        FCMIntentService push = Robolectric.buildService(FCMIntentService.class).create().get();
        // The push carries a data field naming message 708 of type message. Receiving it raises
        // the unread count to one and shows the dot on the open home screen.
        push.onMessageReceived(new RemoteMessage.Builder("bakerblock@fcm.googleapis.com")
                .addData("alert", "Management: Welcome to the building.")
                .addData("data", "{\"message_id\": \"708\", \"message_type\": \"message\"}")
                .build());
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(1, Application.getInstance().getCurrentUser().getUnreadMessageCount());
    }
}

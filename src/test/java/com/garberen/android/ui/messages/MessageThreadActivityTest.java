/*
 * Drives the message thread screen under Robolectric against the test server that ServerTest
 * provides, with one resident signed in before each test. Each test builds the activity, waits for
 * text to appear in its laid-out view tree, and then checks both the screen and the server's
 * stored JSON for the thread. The helpers split that work: open builds and waits, shown forces a
 * layout and reads the text, and storedMessages reads a thread's messages array straight from the
 * server. The cases are reading and replying, the header of each thread kind, a first reply that
 * creates a thread, and a reply that fails.
 */
package com.garberen.android.ui.messages;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.bakerblock.R;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MessageThreadActivityTest extends ServerTest {
    @Before
    public void start() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
    }

    /**
     * Builds the screen from the intent the activity's own createIntent makes for a thread id,
     * then waits for the given text, because the thread's content arrives after setup returns;
     * opening 701 waits for its earlier reply before any assertion runs.
     */
    private MessageThreadActivity open(String threadId, String shows) throws Exception {
        MessageThreadActivity screen = Robolectric.buildActivity(MessageThreadActivity.class,
                MessageThreadActivity.Companion.createIntent(Application.getInstance(), threadId)).setup().get();
        waitUntil(() -> shown(screen).contains(shows));
        return screen;
    }

    /**
     * Lays out the whole decor view at a fixed 1080 by 4000 pixels before reading its text,
     * because a RecyclerView creates rows only once it has been laid out; the tall height lets
     * more rows be bound at once.
     */
    private static String shown(MessageThreadActivity screen) {
        android.view.View root = screen.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return texts(root);
    }

    private JsonArray storedMessages(String threadId) {
        return server.find("message_threads", threadId).getAsJsonArray("messages");
    }

    @Test
    public void aThreadShowsItsMessagesAndTakesAReply() throws Exception {
        MessageThreadActivity screen = open("701", "We will send a plumber on Monday.");
        assertTrue(shown(screen).contains("Leak under the kitchen sink"));
        // Opening the thread is expected to flag it as read in the server's stored record.
        assertTrue(server.find("message_threads", "701").get("read").getAsBoolean());

        // An empty reply must store nothing: once the main looper has run the click, the thread
        // still holds its one original message.
        screen.findViewById(R.id.sendButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, storedMessages("701").size());

        ((EditText) screen.findViewById(R.id.replyEditText)).setText("Monday morning works for me.");
        screen.findViewById(R.id.sendButton).performClick();
        waitUntil(() -> shown(screen).contains("Monday morning works for me."));
        // The reply is appended at index 1, after the single message that was there, and the field
        // is then expected to be empty.
        assertEquals(2, storedMessages("701").size());
        assertEquals("Monday morning works for me.", storedMessages("701").get(1).getAsJsonObject().get("body").getAsString());
        assertEquals("", ((EditText) screen.findViewById(R.id.replyEditText)).getText().toString());
    }

    @Test
    public void eachKindOfThreadOpensWithItsHeaderCard() throws Exception {
        // Each call opens a different thread, waits for its header text and then checks a second
        // text; for 703 the screen must first show "Corner Cafe" and then "10% off any coffee",
        // and 705 must show the string saying no reply is possible.
        assertTrue(shown(open("702", "Blue city bike, barely used.")).contains("Yes, come by 7C tonight."));
        assertTrue(shown(open("703", "Corner Cafe")).contains("10% off any coffee"));
        assertTrue(shown(open("704", "Rooftop barbecue")).contains("Burgers on the roof."));
        assertTrue(shown(open("705", "House rules 2024")).contains(Application.getInstance().getString(R.string.message_thread_cannot_reply)));
        assertTrue(shown(open("706", "Resident satisfaction")).contains("May 31"));
        assertTrue(shown(open("707", "Laundry room")).contains("Open 7am to 10pm"));
    }

    @Test
    public void aReplyAboutARequestWithoutThreadStartsOne() throws Exception {
        com.garberen.android.model.MaintenanceRequest hallway = null;
        for (com.garberen.android.model.MaintenanceRequest request : Application.getInstance().getCurrentUser().getMaintenanceRequests()) {
            // Picks the request with id 302 from the model the app already holds for the signed-in
            // user; the loop does not stop at the match.
            if (request.getId().equals("302")) hallway = request;
        }
        // What Home does for a request that has no thread yet.
        com.garberen.android.model.MessageThread local = new com.garberen.android.model.MessageThread(
                com.garberen.android.model.feed.MaintenanceRequestMessagable.create(hallway));
        // The flag is set before the intent is built from this local object, so the screen opens
        // able to send.
        local.setCanReply(true);
        MessageThreadActivity screen = Robolectric.buildActivity(MessageThreadActivity.class,
                MessageThreadActivity.Companion.createIntent(Application.getInstance(), local)).setup().get();
        assertTrue(shown(screen).contains("Hallway light flickers"));
        ((EditText) screen.findViewById(R.id.replyEditText)).setText("It is the third lamp from the stairs.");
        screen.findViewById(R.id.sendButton).performClick();
        waitUntil(() -> shown(screen).contains("It is the third lamp from the stairs."));
        // Index 1 of the user's stored requests is the entry for request 302, as the messagable id
        // check below confirms; its main_message_id names the thread the server created on the
        // first reply.
        com.google.gson.JsonObject request = server.find("users", "101").getAsJsonArray("maintenance_requests").get(1).getAsJsonObject();
        String threadId = request.get("main_message_id").getAsString();
        assertEquals("It is the third lamp from the stairs.", storedMessages(threadId).get(0).getAsJsonObject().get("body").getAsString());
        assertEquals("302", server.find("message_threads", threadId).getAsJsonObject("messagable").get("id").getAsString());
    }

    @Test
    public void aFailedReplyIsPutBackToSendAgain() throws Exception {
        MessageThreadActivity screen = open("702", "Yes, come by 7C tonight.");
        // Stopping the server makes the send fail while the screen is already open.
        server.stop();
        ((EditText) screen.findViewById(R.id.replyEditText)).setText("Still there?");
        screen.findViewById(R.id.sendButton).performClick();
        waitUntil(() -> shown(screen).contains(screen.getString(R.string.error_sending_message)));
        // The failed text is put back into the reply field, and the stored thread keeps the two
        // messages it had before.
        assertEquals("Still there?", ((EditText) screen.findViewById(R.id.replyEditText)).getText().toString());
        assertEquals(2, storedMessages("702").size());
    }
}

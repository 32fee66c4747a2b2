/*
 * Drives the message inbox against the stub server's message_threads, always signed in as the same
 * user. Rows show an unread dot and an icon, and per-row buttons change the stored read and
 * archived flags. Pull-to-refresh picks up a new thread and a new reply, long-press selection
 * survives recreation and drives the bulk actions, and a failed archive offers Retry. The
 * controller is kept instead of the activity because recreate() swaps the instance; screen()
 * always returns the current one.
 */
package com.garberen.android.ui.home.messages;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.ui.messages.MessageThreadActivity;
import com.garberen.bakerblock.R;
import com.google.gson.JsonElement;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

public class MessagesActivityTest extends ServerTest {
    private ActivityController<MessagesActivity> controller;

    @Before
    public void start() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        controller = Robolectric.buildActivity(MessagesActivity.class).setup();
        // Waiting for a known row means the first load has reached the screen before any test
        // runs.
        waitUntil(() -> row("Leak under the sink") != null);
    }

    private MessagesActivity screen() {
        return controller.get();
    }

    /** The shown row of the thread with that subject, or null. */
    public static View rowIn(android.app.Activity activity, int recyclerId, int subjectId, String subject) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        RecyclerView recycler = activity.findViewById(recyclerId);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView text = recycler.getChildAt(i).findViewById(subjectId);
            if (text != null && subject.contentEquals(text.getText())) return recycler.getChildAt(i);
        }
        return null;
    }

    private View row(String subject) {
        return rowIn(screen(), R.id.messageThreadRecycler, R.id.messageThreadRowSubjectText, subject);
    }

    /**
     * A flag counts as set only when the stored thread has it and it is true; a missing flag reads
     * as false.
     */
    private boolean stored(String threadId, String flag) {
        JsonElement value = server.find("message_threads", threadId).get(flag);
        return value != null && value.getAsBoolean();
    }

    /**
     * Uses reflection to call the screen's private selection callback with its private ActionMode,
     * as if a toolbar action had been tapped; the RoboMenuItem carries only the item id.
     */
    private void chooseInSelectionMode(int itemId) throws Exception {
        Field callback = MessagesActivity.class.getDeclaredField("multiSelectorCallback");
        callback.setAccessible(true);
        Field badge = MessagesActivity.class.getDeclaredField("badge");
        badge.setAccessible(true);
        ((MultiSelectCallback) callback.get(screen())).onActionItemClicked((ActionMode) badge.get(screen()), new RoboMenuItem(itemId));
    }

    @Test
    public void inboxShowsThreadsAndSwipeActionsReachTheServer() throws Exception {
        String shown = texts(screen().getWindow().getDecorView());
        assertTrue(shown.contains("We will send a plumber on Monday."));
        assertTrue(shown.contains("Yes, come by 7C tonight."));
        // Welcome, Grace must not appear in this inbox.
        assertFalse(shown.contains("Welcome, Grace"));
        assertEquals(View.VISIBLE, row("Leak under the sink").findViewById(R.id.messageThreadRowUnreadDotImage).getVisibility());
        assertEquals(View.VISIBLE, row("Leak under the sink").findViewById(R.id.messageThreadRowIconImage).getVisibility());
        assertEquals(View.GONE, row("House rules").findViewById(R.id.messageThreadRowUnreadDotImage).getVisibility());

        // On the unread thread, this button stores read as true for 701 and hides its unread dot.
        row("Leak under the sink").findViewById(R.id.messageThreadMarkUnreadButtonContainer).performClick();
        waitUntil(() -> stored("701", "read"));
        waitUntil(() -> row("Leak under the sink").findViewById(R.id.messageThreadRowUnreadDotImage).getVisibility() == View.GONE);

        // The delete button archives 705 on the server and removes its row.
        row("House rules").findViewById(R.id.messageThreadDeleteButtonContainer).performClick();
        waitUntil(() -> stored("705", "archived") && row("House rules") == null);
    }

    @Test
    public void pullToRefreshShowsANewThreadAndANewReply() throws Exception {
        // A reply in a thread that was read already: only its message count changes.
        MessageThreadActivity thread = Robolectric.buildActivity(MessageThreadActivity.class,
                MessageThreadActivity.Companion.createIntent(Application.getInstance(), "704")).setup().get();
        // The send button gets its listener once the thread has loaded, so sending before that
        // would be lost.
        waitUntil(() -> thread.findViewById(R.id.sendButton).hasOnClickListeners());
        ((EditText) thread.findViewById(R.id.replyEditText)).setText("Count me in.");
        thread.findViewById(R.id.sendButton).performClick();
        // Two messages means the original plus the new reply.
        waitUntil(() -> server.find("message_threads", "704").getAsJsonArray("messages").size() == 2);
        // Clones thread 708 into a new thread 799 for this user with its own subject and date,
        // adding it straight to the server list so that only a refresh can reveal it.
        com.google.gson.JsonObject fromManagement = server.find("message_threads", "708").deepCopy();
        fromManagement.addProperty("id", "799");
        fromManagement.addProperty("user_id", "101");
        fromManagement.addProperty("subject", "Elevator maintenance");
        fromManagement.addProperty("created_at", "2024-05-06T09:00:00.000-0400");
        server.list("message_threads").add(fromManagement);
        // Calls refresh() directly in place of a swipe gesture.
        screen().refresh();
        waitUntil(() -> row("Elevator maintenance") != null);
        // The row of the thread replied to shows the new reply's text after the refresh.
        waitUntil(() -> texts(row("Rooftop barbecue")).contains("Count me in."));
    }

    @Test
    public void longPressSelectionSurvivesRotationThenMarksAllReadAndArchivesAll() throws Exception {
        // A long press on the card starts selection and marks that row as selected.
        row("Bike for sale").findViewById(R.id.messageThreadRowCard).performLongClick();
        assertEquals(View.VISIBLE, row("Bike for sale").findViewById(R.id.messageThreadRowSelectedIcon).getVisibility());

        // recreate() mimics rotation; the selection must come back in the new instance, with House
        // rules still unselected.
        controller.recreate();
        waitUntil(() -> row("Bike for sale") != null);
        assertEquals(View.VISIBLE, row("Bike for sale").findViewById(R.id.messageThreadRowSelectedIcon).getVisibility());
        assertEquals(View.GONE, row("House rules").findViewById(R.id.messageThreadRowSelectedIcon).getVisibility());

        chooseInSelectionMode(R.id.messagesMultiSelectSelectAll);
        assertEquals(View.VISIBLE, row("House rules").findViewById(R.id.messageThreadRowSelectedIcon).getVisibility());
        // Mark as read applies to the whole selection: 701 becomes read, and nothing is archived.
        chooseInSelectionMode(R.id.messagesMultiSelectMarkAsRead);
        waitUntil(() -> stored("701", "read") && !stored("702", "archived"));
        waitUntil(() -> row("Leak under the sink").findViewById(R.id.messageThreadRowUnreadDotImage).getVisibility() == View.GONE);

        // Starts a new selection with House rules; a plain click while selecting adds Leak under
        // the sink, so Archive all archives exactly 705 and 701.
        row("House rules").findViewById(R.id.messageThreadRowCard).performLongClick();
        row("Leak under the sink").findViewById(R.id.messageThreadRowCard).performClick();
        chooseInSelectionMode(R.id.messagesMultiSelectArchiveAll);
        waitUntil(() -> stored("705", "archived") && stored("701", "archived") && row("House rules") == null);
        assertFalse(stored("702", "archived"));
        assertTrue(row("Bike for sale") != null);
    }

    @Test
    public void aFailedDeleteOffersRetry() throws Exception {
        server.stop();
        row("House rules").findViewById(R.id.messageThreadDeleteButtonContainer).performClick();
        waitUntil(() -> texts(screen().getWindow().getDecorView()).contains(screen().getString(R.string.error_archiving_message_thread)));
        assertFalse(stored("705", "archived"));

        // server.start() returns the new endpoint; pointing the app at it lets the retry reach the
        // restarted server.
        com.garberen.android.Application.getInstance().setEndpoint(server.start());
        // The snackbar's action button uses the Material library's own view id.
        View retry = screen().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Retry", ((TextView) retry).getText().toString());
        retry.performClick();
        waitUntil(() -> stored("705", "archived") && row("House rules") == null);
    }
}

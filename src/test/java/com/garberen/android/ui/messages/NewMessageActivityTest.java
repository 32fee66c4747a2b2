/*
 * Tests starting a new conversation from the messages inbox, using the test server's stored data
 * to check what was sent. openFromInbox goes through the inbox toolbar's add item, so each compose
 * screen is built from the exact intent the inbox starts; write fills the subject and body, and
 * storedThread finds the saved thread by subject. The tests cover a send that returns to the
 * inbox, a resident for whom the add item is hidden, and a send that fails once the server is
 * stopped.
 */
package com.garberen.android.ui.messages;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.ui.home.messages.MessagesActivity;
import com.garberen.android.ui.home.messages.MessagesActivityTest;
import com.garberen.bakerblock.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewMessageActivityTest extends ServerTest {
    /**
     * Asserts the add item is visible before triggering it, then builds the compose screen from
     * the intent the inbox queued, so a hidden item or a different target class fails here rather
     * than later.
     */
    private NewMessageActivity openFromInbox() {
        MessagesActivity inbox = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        Toolbar toolbar = inbox.findViewById(R.id.navDrawerToolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.messagesMenuAdd).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.messagesMenuAdd, 0);
        Intent started = shadowOf(inbox).getNextStartedActivity();
        assertEquals(NewMessageActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(NewMessageActivity.class, started).setup().get();
    }

    private void write(NewMessageActivity screen, String subject, String body) {
        ((EditText) screen.findViewById(R.id.newMessageSubjectInput)).setText(subject);
        ((EditText) screen.findViewById(R.id.newMessageBodyInput)).setText(body);
    }

    /**
     * Scans every stored thread and returns the first whose subject matches exactly, or null when
     * none does.
     */
    private JsonObject storedThread(String subject) {
        for (JsonElement item : server.list("message_threads")) {
            if (item.getAsJsonObject().get("subject").getAsString().equals(subject)) return item.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aNewMessageToManagementIsSentAndListedInTheInbox() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        NewMessageActivity screen = openFromInbox();
        write(screen, "Broken buzzer", "");
        // The send item stays disabled while the body is empty and is enabled once both fields
        // hold text.
        assertFalse(screen.getSendItem().isEnabled());
        write(screen, "Broken buzzer", "The buzzer of 4B does not ring.");
        assertTrue(screen.getSendItem().isEnabled());

        shadowOf(screen).clickMenuItem(R.id.action_send);
        // The send completes later, so the test waits for the screen to start its next activity
        // before reading it; that intent leads back to the inbox and the compose screen finishes.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessagesActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        JsonObject thread = storedThread("Broken buzzer");
        assertEquals("101", thread.get("user_id").getAsString());
        assertEquals("The buzzer of 4B does not ring.", thread.getAsJsonArray("messages").get(0).getAsJsonObject().get("body").getAsString());

        // Building the inbox from the returned intent rather than a fresh one lets the checks
        // below see what that intent makes the inbox show, including the submitted-successfully
        // text.
        MessagesActivity inbox = Robolectric.buildActivity(MessagesActivity.class, back).setup().get();
        waitUntil(() -> MessagesActivityTest.rowIn(inbox, R.id.messageThreadRecycler, R.id.messageThreadRowSubjectText, "Broken buzzer") != null);
        assertTrue(texts(inbox.getWindow().getDecorView()).contains("The buzzer of 4B does not ring."));
        assertTrue(texts(inbox.getWindow().getDecorView()).contains(inbox.getString(R.string.msg_message_submitted_successfully)));
    }

    @Test
    public void withoutTwoWayMessagingThereIsNoNewMessageButton() throws Exception {
        TestHost.signIn("grace@example.com", "secret-grace");
        MessagesActivity inbox = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        Toolbar toolbar = inbox.findViewById(R.id.navDrawerToolbar);
        // For this resident the add item must be hidden; the wait on the welcome text confirms the
        // inbox has finished loading.
        assertFalse(toolbar.getMenu().findItem(R.id.messagesMenuAdd).isVisible());
        waitUntil(() -> texts(inbox.getWindow().getDecorView()).contains("Welcome, Grace"));
    }

    @Test
    public void aFailedSendStaysOnTheFormToSendAgain() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        NewMessageActivity screen = openFromInbox();
        write(screen, "Broken buzzer", "The buzzer of 4B does not ring.");
        server.stop();
        shadowOf(screen).clickMenuItem(R.id.action_send);
        // After the failed call the send item is enabled again and the progress dialog is gone,
        // which is the point at which the error text can be checked.
        waitUntil(() -> screen.getSendItem().isEnabled() && !screen.getProgressDialog().isShowing());
        assertTrue(texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.network_error_message)));
        assertNull(shadowOf(screen).peekNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}

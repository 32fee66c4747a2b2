/*
 * Tests the bulletin board against the test server: replies and conversations about posts,
 * full-screen photos, the My posts tab, and deleting a post. start builds the screen and waits
 * until the Lost cat post shows. rowIn finds a post's row by laying out the window and scanning
 * the recycler's children for the subject. Thread screens are built from the intent the bulletin
 * screen started, and results are read back from the server's message_threads and community_posts
 * collections.
 */
package com.garberen.android.ui.home.bulletin;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.ui.messages.MessageThreadActivity;
import com.garberen.bakerblock.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BulletinActivityTest extends ServerTest {
    private BulletinActivity screen;

    @Before
    public void start() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        screen = Robolectric.buildActivity(BulletinActivity.class).setup().get();
        waitUntil(() -> row("Lost cat") != null);
    }

    /** The shown row of the post with that subject, or null. */
    static View rowIn(BulletinActivity screen, String subject) {
        View root = screen.getWindow().getDecorView();
        // Lays out at a fixed 1080 by 4000 pixels so the recycler attaches rows for the posts
        // these tests look for. Only attached children are scanned, so a row outside that height
        // counts as absent.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        RecyclerView recycler = screen.findViewById(R.id.bulletinRecycler);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView text = recycler.getChildAt(i).findViewById(R.id.communityPostSubject);
            if (subject.contentEquals(text.getText())) return recycler.getChildAt(i);
        }
        return null;
    }

    private View row(String subject) {
        return rowIn(screen, subject);
    }

    private MessageThreadActivity openStartedThread() {
        // Consumes the intent the last click started, checks that it is a thread screen, and
        // builds that screen from it.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageThreadActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MessageThreadActivity.class, started).setup().get();
    }

    private JsonObject storedThreadAbout(String postId) {
        // Returns the server's thread about post postId whose user_id is 101, or null if there is
        // none.
        for (JsonElement item : server.list("message_threads")) {
            JsonObject messagable = item.getAsJsonObject().getAsJsonObject("messagable");
            if (messagable != null && messagable.get("id").getAsString().equals(postId)
                    && item.getAsJsonObject().get("user_id").getAsString().equals("101")) return item.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void allPostsOpenARepliesOrTheConversationAndAPhotoFullScreen() throws Exception {
        String shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.contains("Grey cat, answers to Turing.") && shown.contains("Book club") && shown.contains("Grace H."));
        // Bike for sale already has a thread and shows Conversation, while Lost cat shows Reply.
        // Book club is one of this resident's own posts, so it hides reply and shows options.
        assertEquals("Reply", ((Button) row("Lost cat").findViewById(R.id.communityPostReplyButton)).getText().toString());
        assertEquals("Conversation", ((Button) row("Bike for sale").findViewById(R.id.communityPostReplyButton)).getText().toString());
        assertEquals(View.GONE, row("Book club").findViewById(R.id.communityPostReplyButton).getVisibility());
        assertEquals(View.VISIBLE, row("Book club").findViewById(R.id.communityPostOptionsButton).getVisibility());

        row("Bike for sale").findViewById(R.id.communityPostImage).performClick();
        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(photo.isShowing());
        // The photo loads after the dialog opens, so the wait comes before the tap that closes it.
        waitUntil(() -> ((android.widget.ImageView) photo.findViewById(R.id.fullscreenPhoto)).getDrawable() != null);
        photo.findViewById(R.id.fullscreenPhoto).performClick();
        assertFalse(photo.isShowing());

        row("Bike for sale").findViewById(R.id.communityPostReplyButton).performClick();
        MessageThreadActivity conversation = openStartedThread();
        waitUntil(() -> texts(conversation.getWindow().getDecorView()).contains("Yes, come by 7C tonight."));

        row("Lost cat").findViewById(R.id.communityPostReplyButton).performClick();
        MessageThreadActivity reply = openStartedThread();
        // No thread exists before the first reply; sending creates one whose first message is the
        // typed text.
        assertNull(storedThreadAbout("803"));
        ((EditText) reply.findViewById(R.id.replyEditText)).setText("I saw Turing in the garage.");
        reply.findViewById(R.id.sendButton).performClick();
        waitUntil(() -> storedThreadAbout("803") != null);
        assertEquals("I saw Turing in the garage.", storedThreadAbout("803").getAsJsonArray("messages").get(0).getAsJsonObject().get("body").getAsString());

        // Refreshing through the listener reloads the posts, and Lost cat's button changes to
        // Conversation now that a thread is stored.
        new BulletinRefreshListener(screen).onRefresh();
        waitUntil(() -> "Conversation".contentEquals(((Button) row("Lost cat").findViewById(R.id.communityPostReplyButton)).getText()));
    }

    @Test
    public void myPostsListOnlyMineAndDeleteOneAfterConfirming() throws Exception {
        ((TabLayout) screen.findViewById(R.id.navDrawerTabLayout)).getTabAt(1).select();
        waitUntil(() -> row("Lost cat") == null && row("Book club") != null);

        row("Book club").findViewById(R.id.communityPostOptionsButton).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Deleting marks the post archived on the server rather than removing it, and its row
        // leaves the list.
        waitUntil(() -> server.find("community_posts", "802").has("archived") && row("Book club") == null);
        assertEquals(screen.getString(R.string.message_community_post_delete_success), ShadowToast.getTextOfLatestToast());

        ((TabLayout) screen.findViewById(R.id.navDrawerTabLayout)).getTabAt(0).select();
        // Back on the all-posts tab, the archived post stays hidden.
        waitUntil(() -> row("Lost cat") != null && row("Book club") == null);
    }

    @Test
    public void aFailedDeleteKeepsThePost() throws Exception {
        // With the server stopped the delete request fails, so the failure toast shows and the
        // post keeps both its row and its unarchived state.
        server.stop();
        row("Book club").findViewById(R.id.communityPostOptionsButton).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> screen.getString(R.string.message_delete_action_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(row("Book club") != null);
        assertFalse(server.find("community_posts", "802").has("archived"));
    }
}

/*
 * Drives the community-post form through Robolectric against the stub server held in the inherited
 * server field, always signed in as the same user with a freshly built screen per test. The tests
 * fill in the subject and description, may supply a camera photo, and tap the Post menu item. They
 * then check when Post is enabled and what the server stores: owner, description, JPEG upload and
 * photo URL. A successful post finishes the form and starts a bulletin screen that lists the post
 * in both tabs. A refused permission or a stopped server leaves the user where they were.
 */
package com.garberen.android.ui.home.bulletin;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.bakerblock.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class CreateCommunityPostActivityTest extends ServerTest {
    private CreateCommunityPostActivity screen;

    @Before
    public void start() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        // setup() runs create, start, resume and visible, so the views and the options menu exist
        // before any test reads them.
        screen = Robolectric.buildActivity(CreateCommunityPostActivity.class).setup().get();
    }

    /**
     * Reads the enabled state of the Post item straight from the shadow's options menu, which is
     * how the tests observe the form's validation.
     */
    private boolean postEnabled() {
        return shadowOf(screen).getOptionsMenu().findItem(R.id.action_post).isEnabled();
    }

    /**
     * Linear scan of the stored community_posts by exact subject; returns the first match, or null
     * when nothing was stored, so the failure test can assert absence.
     */
    private JsonObject storedPost(String subject) {
        for (JsonElement item : server.list("community_posts")) {
            if (item.getAsJsonObject().get("subject").getAsString().equals(subject)) return item.getAsJsonObject();
        }
        return null;
    }

    /** Takes a photo the way the view asks for it: the camera writes the file it was handed. */
    private void takePhoto() throws Exception {
        // Granting these up front means the click below is expected to start the capture intent
        // directly, which the assert on the intent's action then checks.
        shadowOf(Application.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A fake camera activity registered for ACTION_IMAGE_CAPTURE gives the capture intent
        // something to resolve to in the test package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        screen.findViewById(R.id.clickable_part).performClick();
        // Pops the started-for-result record; its intent is reused when the result is delivered,
        // so the screen can match the result to its request.
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The view keeps the file it handed to the camera in a private field; the test plays the
        // camera by writing into that file. Renaming the field makes this throw
        // NoSuchFieldException.
        Field photoFile = screen.findViewById(R.id.add_photo_view).getClass().getDeclaredField("pendingPhotoFile");
        photoFile.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream((File) photoFile.get(screen.findViewById(R.id.add_photo_view)))) {
            // Encodes a real 64x48 JPEG at quality 90, so the upload later starts with the JPEG
            // marker bytes; this needs the native graphics mode the calling test declares.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data mimics a camera that saved into the given file instead of
        // returning a thumbnail.
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Clears the queue so that a later peek sees only what posting starts.
        shadowOf(screen).clearNextStartedActivities();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPostWithSubjectDescriptionAndPhotoShowsInBothTabs() throws Exception {
        // Post stays disabled with an empty form and with only a subject; it becomes enabled only
        // once the description is also filled in.
        assertFalse(postEnabled());
        ((EditText) screen.findViewById(R.id.post_subject_edittext)).setText("Plant swap");
        assertFalse(postEnabled());
        ((EditText) screen.findViewById(R.id.post_description_edittext)).setText("Bring a cutting, take a cutting.");
        assertTrue(postEnabled());
        takePhoto();
        // A retake a moment later, given up in the camera, keeps the photo taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The second capture is cancelled; the JPEG bytes checked after posting prove that the
        // first photo survived.
        screen.findViewById(R.id.clickable_part).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(screen).clearNextStartedActivities();

        shadowOf(screen).clickMenuItem(R.id.action_post);
        // Posting runs asynchronously, so the test polls until the screen starts its next
        // activity, which happens on success.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        JsonObject stored = storedPost("Plant swap");
        // The stored post carries the signed-in user's id as the stub server records it, along
        // with the typed description.
        assertEquals("101", stored.get("user_id").getAsString());
        assertEquals("Bring a cutting, take a cutting.", stored.get("description").getAsString());
        // The upload is stored under community_posts/<id>.jpg; 0xFF 0xD8 are the JPEG
        // start-of-image bytes.
        byte[] photo = server.file("community_posts/" + stored.get("id").getAsString() + ".jpg");
        assertEquals((byte) 0xFF, photo[0]);
        assertEquals((byte) 0xD8, photo[1]);
        // Only the suffix is compared because the URL begins with the server's endpoint.
        assertTrue(stored.get("photo_url").getAsString().endsWith("/api/files/community_posts/" + stored.get("id").getAsString() + ".jpg"));
        assertTrue(screen.isFinishing());

        Intent bulletin = shadowOf(screen).getNextStartedActivity();
        // The board is built from the exact intent the form started, so it receives whatever that
        // intent carries.
        BulletinActivity board = Robolectric.buildActivity(BulletinActivity.class, bulletin).setup().get();
        waitUntil(() -> BulletinActivityTest.rowIn(board, "Plant swap") != null);
        // The submitted confirmation text must appear on the board as well as the new row.
        waitUntil(() -> texts(board.getWindow().getDecorView()).contains(board.getString(R.string.msg_community_post_submitted)));
        ((TabLayout) board.findViewById(R.id.navDrawerTabLayout)).getTabAt(1).select();
        waitUntil(() -> BulletinActivityTest.rowIn(board, "Plant swap") != null && BulletinActivityTest.rowIn(board, "Lost cat") == null);
    }

    @Test
    public void anInterruptedCameraPermissionRequestOpensNoCamera() throws Exception {
        // Empty permission and result arrays are what Android delivers when a request is
        // interrupted; 1001 must equal the request code the screen uses.
        screen.onRequestPermissionsResult(1001, new String[0], new int[0]);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(screen.getString(R.string.photo_needs_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedPostStaysOnTheFormToPostAgain() throws Exception {
        ((EditText) screen.findViewById(R.id.post_subject_edittext)).setText("Plant swap");
        ((EditText) screen.findViewById(R.id.post_description_edittext)).setText("Bring a cutting.");
        // With the server stopped, the post request fails.
        server.stop();
        shadowOf(screen).clickMenuItem(R.id.action_post);
        // Post becoming enabled again is the sign that the failed request has come back.
        waitUntil(() -> postEnabled());
        assertTrue(texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.error_submitting_community_post)));
        assertNull(shadowOf(screen).peekNextStartedActivity());
        assertNull(storedPost("Plant swap"));
        // Drains the queued main-looper work before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

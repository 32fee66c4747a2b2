/*
 * Covers the Settings screen and the screens it opens for the signed-in resident: changing and
 * removing the photo, the notification preference, feedback, the legal pages, clearing the cache
 * and signing out. Most tests click a Settings row through opened, build the started activity from
 * that intent, act on it, then compare the server's copy of the user with Application's current
 * user. A test content provider, Pictures, answers the gallery's query, and its static path
 * decides whether the picked row names a file. cachedAnswer writes a cache file whose deletion
 * shows that the cache was cleared.
 */
package com.garberen.android.ui.home.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garberen.android.AppPreferences;
import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.ViewIdResources;
import com.garberen.android.ui.home.myunit.HomeActivity;
import com.garberen.android.ui.login.LoginActivity;
import com.garberen.android.ui.settings.ChangePhotoActivity;
import com.garberen.android.ui.settings.CreateFeedbackActivity;
import com.garberen.android.ui.settings.NotificationSettingsActivity;
import com.garberen.bakerblock.R;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends ServerTest {
    private SettingsActivity settings;

    @Before
    public void start() throws Exception {
        // Signs in before the activity is built, so Settings opens with the resident's details.
        TestHost.signIn("ada@example.com", "secret-ada");
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private JsonObject ada() {
        return server.find("users", "101");
    }

    /**
     * Writes an empty JSON object to api/message_threads.json under the cache directory, creating
     * the folders first; tests later check whether the file still exists.
     */
    private File cachedAnswer() throws Exception {
        File file = new File(settings.getCacheDir(), "api/message_threads.json");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("{}".getBytes());
        }
        return file;
    }

    /**
     * Clicks the given row and consumes the intent it started, or returns null when the click
     * started nothing.
     */
    private Intent opened(int card) {
        settings.findViewById(card).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changePhotoUploadsThePickedPictureAndTheAvatarChanges() throws Exception {
        String text = texts(settings.getWindow().getDecorView());
        assertTrue(text.contains("Ada Lovelace") && text.contains("ada@example.com") && text.contains("2125550123"));
        ImageView avatar = settings.findViewById(ViewIdResources.settingsAvatarImage);
        // Runs pending main-thread work, so any avatar load has finished before the check that no
        // drawable is set.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(avatar.getDrawable());

        Intent change = opened(ViewIdResources.settingsChangePhoto);
        ChangePhotoActivity photo = Robolectric.buildActivity(ChangePhotoActivity.class, change).setup().get();
        // The permission is granted before the pick, so reading the gallery is not refused.
        shadowOf(Application.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers Pictures under the authority used by the picked URI, so the screen's query on
        // that URI reaches it.
        Robolectric.setupContentProvider(Pictures.class, "pictures.test");
        Uri picked = Uri.parse("content://pictures.test/7");
        // A gallery whose row names no file: the screen stays for another pick.
        Pictures.path = null;
        photo.findViewById(R.id.pick_photo_button).performClick();
        // A picker result whose row names no file must leave the photo screen open.
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertFalse(photo.isFinishing());
        photo.findViewById(R.id.pick_photo_button).performClick();
        // The second pick's request is kept, so its own intent can be answered below.
        ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picker's part: a picture on the device and the content row that names its file.
        File picture = new File(photo.getFilesDir(), "picked.jpg");
        // A 64 by 48 image filled with blue and saved as a JPEG at quality 90 gives the upload
        // real file content.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Pictures.path = picture.getPath();
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The upload runs asynchronously; the screen finishing marks its end.
        waitUntil(photo::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        String stored = ada().get("avatar_url").getAsString();
        // The avatar is stored on the server as a base64 JPEG data URI.
        assertTrue(stored.startsWith("data:image/jpeg;base64,"));
        assertEquals(stored, Application.getInstance().getCurrentUser().getAvatarUrl());

        // Returning RESULT_OK to Settings for the change intent makes it reload the avatar, which
        // the wait below then sees.
        shadowOf(settings).receiveResult(change, Activity.RESULT_OK, null);
        waitUntil(() -> avatar.getDrawable() != null);
    }

    /** The gallery's part: the content row that names the picked picture's file. */
    public static class Pictures extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets it before
         * each result is delivered.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (path != null) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void removePhotoClearsTheAvatar() throws Exception {
        // The user is signed in again after the server edit, so the current user also carries the
        // avatar.
        ada().addProperty("avatar_url", "data:image/jpeg;base64,AAAA");
        TestHost.signIn("ada@example.com", "secret-ada");
        ChangePhotoActivity photo = Robolectric.buildActivity(ChangePhotoActivity.class, opened(ViewIdResources.settingsChangePhoto)).setup().get();
        photo.findViewById(R.id.remove_photo_button).performClick();
        waitUntil(photo::isFinishing);
        // Removing stores an empty string, not null, both on the server and in the current user.
        assertEquals("", ada().get("avatar_url").getAsString());
        assertEquals("", Application.getInstance().getCurrentUser().getAvatarUrl());
    }

    @Test
    public void notificationSettingsSwitchBetweenPushAndEmailOnTheServer() throws Exception {
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class, opened(ViewIdResources.settingsNotification)).setup().get();
        Switch push = activity.findViewById(R.id.push_switch);
        // Push starts on; turning it off must switch the preference to email on both copies of the
        // user.
        assertTrue(push.isChecked());
        push.setChecked(false);
        // The success message marks the end of the server call before the stored values are read.
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.message_notification_preference_success)));
        assertEquals("email", ada().get("notification_preference").getAsString());
        assertEquals("email", Application.getInstance().getCurrentUser().getNotificationPreference());
        push.setChecked(true);
        // Switching back is checked only on the server copy.
        waitUntil(() -> "push".equals(ada().get("notification_preference").getAsString()));
    }

    @Test
    public void feedbackIsStoredAndSettingsSayThanks() throws Exception {
        CreateFeedbackActivity activity = Robolectric.buildActivity(CreateFeedbackActivity.class, opened(ViewIdResources.settingsFeedback)).setup().get();
        ((EditText) activity.findViewById(R.id.feedback)).setText("The lobby door squeaks.");
        // Feedback is sent from the menu's submit item, not from a button.
        shadowOf(activity).clickMenuItem(R.id.action_submit);
        waitUntil(activity::isFinishing);
        JsonObject stored = server.list("feedbacks").get(0).getAsJsonObject();
        assertEquals("The lobby door squeaks.", stored.get("feedback").getAsString());
        assertEquals("101", stored.get("user_id").getAsString());
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), back.getComponent().getClassName());
        // Settings is reopened with the thank-you text in the snackbar extra.
        assertEquals(activity.getString(R.string.feedback_submitted), back.getStringExtra("md.extras.snackbar_message"));
    }

    @Test
    public void emptyFeedbackIsRefusedOnTheField() throws Exception {
        CreateFeedbackActivity activity = Robolectric.buildActivity(CreateFeedbackActivity.class, opened(ViewIdResources.settingsFeedback)).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_submit);
        EditText feedback = activity.findViewById(R.id.feedback);
        // The error on the field is polled for, and the server must record no feedback.
        waitUntil(() -> feedback.getError() != null);
        assertEquals("Feedback can't be blank.", feedback.getError().toString());
        assertFalse(activity.isFinishing());
        assertEquals(0, server.list("feedbacks").size());
    }

    @Test
    public void termsAndPrivacyOpenTheirPages() {
        settings.findViewById(ViewIdResources.settingsTermsOfService).performClick();
        // The second click is checked against this same WebView, so the privacy page must load
        // into the view taken from the first dialog.
        WebView page = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.settingsDialogWebView);
        assertEquals(settings.getString(R.string.config_url_terms_of_service), shadowOf(page).getLastLoadedUrl());
        settings.findViewById(ViewIdResources.settingsPrivacyPolicy).performClick();
        assertEquals(settings.getString(R.string.config_url_privacy_policy), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theSeventhTapOnTheUserInfoClearsTheCache() throws Exception {
        File cached = cachedAnswer();
        // Six taps leave the cache file in place; only the seventh clears the cache directory.
        for (int i = 0; i < 6; i++) settings.findViewById(ViewIdResources.settingsUserInfoLayout).performClick();
        assertTrue(cached.exists());
        settings.findViewById(ViewIdResources.settingsUserInfoLayout).performClick();
        assertFalse(cached.exists());
        assertEquals("Cleared the cache directory.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutClearsTheSessionAndOpensSignIn() throws Exception {
        File cached = cachedAnswer();
        settings.findViewById(ViewIdResources.settingsSignOut).performClick();
        assertSignedOut(cached);
    }

    @Test
    public void anExpiredSessionOnTheHomeRefreshSignsOut() throws Exception {
        File cached = cachedAnswer();
        // Replaces the saved token with one the test server does not accept, before Home loads.
        AppPreferences.setAuthToken("expired-token");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Sign-out starts the login screen from the Application context, so the application's
        // shadow is polled rather than an activity's.
        waitUntil(() -> shadowOf(Application.getInstance()).peekNextStartedActivity() != null);
        assertSignedOut(cached);
    }

    /**
     * Expects the login screen started with CLEAR_TASK, the token and current user cleared, the
     * stored session JSON set to an empty string and the cache file deleted.
     */
    private static void assertSignedOut(File cached) {
        Intent login = shadowOf(Application.getInstance()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(Application.getInstance().getToken());
        assertNull(Application.getInstance().getCurrentUser());
        assertEquals("", AppPreferences.getSessionJson());
        assertFalse(cached.exists());
    }
}

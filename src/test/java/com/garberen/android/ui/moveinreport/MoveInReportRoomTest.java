/*
 * Walks the move-in report room screens against the test server. Before each test the resident
 * signs in and report 401 is fetched through MoveInReportApi and kept on the Application, where
 * the room screens read it; each room screen is then built from newIntent and given a second of
 * main-looper time to settle. Checks go to both sides: the server's copy of the report under user
 * 101 and the Application's model. The tests cover adding and deleting an item photo, skipping a
 * room, and a walk that records an issue, duplicates a room and ends at the summary screen.
 */
package com.garberen.android.ui.moveinreport;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.widget.SwitchCompat;

import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.moveinreport.MoveInReportApi;
import com.garberen.android.ui.moveinreport.summary.MoveInReportSummaryActivity;
import com.garberen.bakerblock.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode lets Bitmap drawing and JPEG compression produce real image bytes, which
 * the upload check compares by length.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoveInReportRoomTest extends ServerTest {
    @Before
    public void start() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        // What the Home card does before it opens the walk: fetch the report and keep it.
        Application.getInstance().setMoveInReport(MoveInReportApi.MoveInReportApiHolder.create().fetchMoveInReport("401").execute().body().getMoveInReport());
    }

    /**
     * Advances the main looper by one second of virtual time so posted and delayed UI work, such
     * as adapter updates after a response, has run before the next check.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * newIntent names no room, and with this report the screen opens on the balcony, whose stored
     * entry sits at index 1 of the server's room list.
     */
    private static MoveInReportRoomActivity openBalcony() {
        MoveInReportRoomActivity balcony = Robolectric.buildActivity(MoveInReportRoomActivity.class,
                MoveInReportRoomActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        settle();
        return balcony;
    }

    /**
     * Reads a room of user 101's stored report by its position in the move_in_report_rooms array.
     */
    private JsonObject storedRoom(int index) {
        return server.find("users", "101").getAsJsonObject("move_in_report").getAsJsonArray("move_in_report_rooms").get(index).getAsJsonObject();
    }

    /** The attachments the server keeps for the balcony's railing. */
    private JsonArray railingPhotos() {
        return storedRoom(1).getAsJsonArray("move_in_report_items").get(0).getAsJsonObject().getAsJsonArray("attachments");
    }

    @Test
    public void aPhotoTakenForAnItemIsUploadedAndDeletedAfterConfirming() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The camera permission is granted up front, and a camera activity with an
        // ACTION_IMAGE_CAPTURE filter in the DEFAULT category is registered so the capture intent
        // resolves to a handler.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);

        MoveInReportRoomActivity balcony = openBalcony();
        GridView grid = balcony.findViewById(R.id.moveInReportItemImageGridView);
        // Before any photo the grid holds a single tile, and clicking it starts the capture for a
        // result.
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).performClick();
        Intent capture = shadowOf(balcony).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes its photo into the file it was handed.
        File[] taken = new File(balcony.getFilesDir(), "add_photo").listFiles();
        // Exactly one file must exist under add_photo, made by the screen before it started the
        // capture.
        assertEquals(1, taken.length);
        // A 16 by 16 red bitmap compressed at quality 90 gives a small real JPEG to write into
        // that file.
        Bitmap photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(taken[0])) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the photo reaches the screen only through the file
        // it made.
        shadowOf(balcony).receiveResult(capture, Activity.RESULT_OK, null);

        waitUntil(() -> railingPhotos().size() == 1);
        String id = railingPhotos().get(0).getAsJsonObject().get("id").getAsString();
        // The upload is stored under the railing item's id 4121 and must have the same length as
        // the file written above.
        assertEquals(taken[0].length(), server.file("move_in_report_items/4121/" + id + ".jpg").length);
        // The Application's model is updated apart from the server, so the test waits for it and
        // settles before reading the grid, which then holds the photo plus the add tile.
        waitUntil(() -> Application.getInstance().getMoveInReport().getRooms().get(1).getMoveInReportItems().get(0).getAttachments().size() == 1);
        settle();
        grid = balcony.findViewById(R.id.moveInReportItemImageGridView);
        assertEquals(2, grid.getAdapter().getCount());

        // Position 0 is now the photo; clicking it raises a confirmation dialog whose positive
        // button deletes the upload.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> railingPhotos().size() == 0);
        // Deleting removes both the attachment entry and the stored file; the grid then falls back
        // to the single add tile and the local item has no attachments.
        assertNull(server.file("move_in_report_items/4121/" + id + ".jpg"));
        waitUntil(() -> balcony.getString(R.string.move_in_report_photo_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(1, ((GridView) balcony.findViewById(R.id.moveInReportItemImageGridView)).getAdapter().getCount());
        assertTrue(Application.getInstance().getMoveInReport().getRooms().get(1).getMoveInReportItems().get(0).getAttachments().isEmpty());
    }

    @Test
    public void aSkippableRoomIsSkippedAndTheWalkGoesOn() throws Exception {
        MoveInReportRoomActivity balcony = openBalcony();
        // Skipping finishes the balcony screen and marks the room skipped on the server and in the
        // Application's model.
        balcony.findViewById(R.id.skipRoomButton).performClick();
        waitUntil(balcony::isFinishing);
        assertTrue(storedRoom(1).get("skipped").getAsBoolean());
        assertTrue(Application.getInstance().getMoveInReport().getRooms().get(1).isSkipped());
        // The intent the balcony started opens the bedroom, which shows its Windows item and no
        // skip button.
        MoveInReportRoomActivity bedroom = Robolectric.buildActivity(MoveInReportRoomActivity.class, shadowOf(balcony).getNextStartedActivity()).setup().get();
        settle();
        assertTrue(texts(bedroom.getWindow().getDecorView()).contains("Windows"));
        assertFalse(bedroom.findViewById(R.id.skipRoomButton).isShown());
    }

    @Test
    public void theWalkMarksAnIssueCompletesDuplicatesAndEndsAtTheSummary() throws Exception {
        MoveInReportRoomActivity balcony = Robolectric.buildActivity(MoveInReportRoomActivity.class,
                MoveInReportRoomActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        settle();
        assertTrue(texts(balcony.getWindow().getDecorView()).contains("Railing"));
        ((SwitchCompat) balcony.findViewById(R.id.moveInReportItemSwitch)).setChecked(false);
        ((EditText) balcony.findViewById(R.id.moveInReportItemIssueText)).setText("Loose railing");
        // With the switch off and issue text typed, saving stores the railing with has_issue true
        // and that text, and marks the room completed.
        balcony.findViewById(R.id.saveRoomButton).performClick();
        waitUntil(balcony::isFinishing);

        JsonArray rooms = server.find("users", "101").getAsJsonObject("move_in_report").getAsJsonArray("move_in_report_rooms");
        JsonObject stored = rooms.get(1).getAsJsonObject();
        assertTrue(stored.get("completed").getAsBoolean());
        JsonObject railing = stored.getAsJsonArray("move_in_report_items").get(0).getAsJsonObject();
        assertTrue(railing.get("has_issue").getAsBoolean());
        assertEquals("Loose railing", railing.get("issue_text").getAsString());
        // Opened again, the railing shows the issue it was saved with.
        MoveInReportRoomActivity again = openBalcony();
        // The reopened balcony shows the issue field with the saved text and hides the no-problems
        // label.
        assertTrue(again.findViewById(R.id.moveInReportItemIssueText).isShown());
        assertEquals("Loose railing", ((EditText) again.findViewById(R.id.moveInReportItemIssueText)).getText().toString());
        assertFalse(again.findViewById(R.id.noProblemsText).isShown());

        // The intent read here is the one queued by the first balcony screen, not the reopened
        // one, and it leads to the bedroom.
        Intent next = shadowOf(balcony).getNextStartedActivity();
        MoveInReportRoomActivity bedroom = Robolectric.buildActivity(MoveInReportRoomActivity.class, next).setup().get();
        settle();
        assertTrue(texts(bedroom.getWindow().getDecorView()).contains("Walls"));
        // Duplicating the bedroom takes the stored room list from two to three, with the copy
        // named "Bedroom 2" at index 1, and the Application's model holds three rooms as well.
        bedroom.findViewById(R.id.duplicateRoomButton).performClick();
        waitUntil(() -> server.find("users", "101").getAsJsonObject("move_in_report").getAsJsonArray("move_in_report_rooms").size() == 3);
        settle();
        assertEquals("Bedroom 2", server.find("users", "101").getAsJsonObject("move_in_report").getAsJsonArray("move_in_report_rooms")
                .get(1).getAsJsonObject().get("nickname").getAsString());
        assertEquals(3, Application.getInstance().getMoveInReport().getRooms().size());

        // Pressing next here ends the walk: the bedroom finishes and the summary screen is
        // started.
        bedroom.findViewById(R.id.nextRoomButton).performClick();
        waitUntil(bedroom::isFinishing);
        assertEquals(MoveInReportSummaryActivity.class.getName(), shadowOf(bedroom).getNextStartedActivity().getComponent().getClassName());
    }
}

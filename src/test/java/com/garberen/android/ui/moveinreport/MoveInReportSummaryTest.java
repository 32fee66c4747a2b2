/*
 * Tests the move-in report summary screen and the signing of the report. Each test signs in, keeps
 * a MoveInReportApi client in a field and stores the fetched report 401 on the Application, where
 * the summary reads it; openSummary then builds the screen and lets the main looper run for a
 * second. completed reads a room row's completed mark from the laid-out list, and signAndSubmit
 * goes through the sign-and-submit dialog. One test posts a skipped and a completed room first and
 * expects the report to be finalized; the other submits the untouched report and expects the
 * server to refuse it.
 */
package com.garberen.android.ui.moveinreport;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.moveinreport.MoveInReportApi;
import com.garberen.android.ui.moveinreport.summary.MoveInReportSummaryActivity;
import com.garberen.bakerblock.R;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoveInReportSummaryTest extends ServerTest {
    /**
     * Kept so the tests can post room changes the same way the room screens do.
     */
    private MoveInReportApi api;

    @Before
    public void start() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        api = MoveInReportApi.MoveInReportApiHolder.create();
        Application.getInstance().setMoveInReport(api.fetchMoveInReport("401").execute().body().getMoveInReport());
    }

    private static MoveInReportSummaryActivity openSummary() {
        MoveInReportSummaryActivity summary = Robolectric.buildActivity(MoveInReportSummaryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return summary;
    }

    /** Whether the row of the named room shows the completed mark. */
    private static boolean completed(MoveInReportSummaryActivity summary, String room) {
        RecyclerView rooms = summary.findViewById(R.id.roomsRecycler);
        for (int i = 0; i < rooms.getChildCount(); i++) {
            View row = rooms.getChildAt(i);
            // Only rows holding a room name view count, and the name must be followed by a newline
            // in the row's text, so "Balcony" does not match a row reading "Balcony (skipped)";
            // the first match decides, and no match throws an AssertionError.
            if (row.findViewById(R.id.roomName) != null && texts(row).startsWith(room + "\n")) return row.findViewById(R.id.roomCompleteIndicator).isShown();
        }
        throw new AssertionError("no row for " + room);
    }

    /** Opens the signing dialog from the finish row, agrees, signs and submits. */
    private static void signAndSubmit(MoveInReportSummaryActivity summary) {
        summary.findViewById(R.id.finishReport).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The dialog is a fragment found by the tag fragment_sign_and_submit; the second of looper
        // time before it lets the fragment attach and create its view.
        View dialog = summary.getSupportFragmentManager().findFragmentByTag("fragment_sign_and_submit").getView();
        assertTrue(texts(dialog).contains("I confirm this report describes the unit as I found it."));
        ((CheckBox) dialog.findViewById(R.id.checkboxAgree)).setChecked(true);
        TestHost.sign(dialog.findViewById(R.id.signaturePad));
        // Submit is enabled only after the agreement is checked and the pad holds a signature.
        assertTrue(dialog.findViewById(R.id.submitSignature).isEnabled());
        dialog.findViewById(R.id.submitSignature).performClick();
    }

    @Test
    public void theSummaryShowsEachRoomsStateAndIssuesAndTheSignedReportIsFinalized() throws Exception {
        // The walk, as the room screens post it: the balcony skipped, the bedroom completed with a problem.
        api.skipMoveInReportRoom("412").execute();
        // The completed bedroom carries item 4111 without a problem and item 4112 with "Cracked
        // pane"; the report this call returns replaces the one on the Application.
        Application.getInstance().setMoveInReport(api.completeMoveInReportRoom("411", new MoveInReportApi.CompletedMoveInReportRoom(Arrays.asList(
                new MoveInReportApi.CompletedMoveInReportRoomItem("4111", null, false),
                new MoveInReportApi.CompletedMoveInReportRoomItem("4112", "Cracked pane", true)))).execute().body().getMoveInReport());

        MoveInReportSummaryActivity summary = openSummary();
        String shown = texts(summary.getWindow().getDecorView());
        // The bedroom row lists its problem items under a heading, here Windows, the skipped
        // balcony's name gets a suffix, and both rows show the completed mark.
        assertTrue(shown, shown.contains("Bedroom\nItems with problems\nWindows\n"));
        assertTrue(shown, shown.contains("Balcony (skipped)\n"));
        assertTrue(completed(summary, "Bedroom"));
        assertTrue(completed(summary, "Balcony (skipped)"));

        signAndSubmit(summary);
        waitUntil(summary::isFinishing);
        assertEquals("Move In checklist signed successfully", ShadowToast.getTextOfLatestToast());
        // A successful submission creates a finalized record for report 401 owned by user 101 and
        // removes the report from the user.
        JsonObject finalized = server.find("finalized_move_in_reports", "401");
        assertNotNull(finalized);
        assertEquals("101", finalized.get("user_id").getAsString());
        byte[] signature = server.file("move_in_reports/401/signature.png");
        // The stored signature must begin with the four bytes of the PNG file signature.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(signature, 4));
        assertTrue(finalized.get("signature_url").getAsString().endsWith("/api/files/move_in_reports/401/signature.png"));
        assertFalse(server.find("users", "101").has("move_in_report"));
    }

    @Test
    public void aReportWithAnIncompleteRoomIsNotFinalized() throws Exception {
        MoveInReportSummaryActivity summary = openSummary();
        String shown = texts(summary.getWindow().getDecorView());
        assertFalse(shown, shown.contains("Items with problems"));
        assertFalse(completed(summary, "Bedroom"));
        assertFalse(completed(summary, "Balcony"));

        signAndSubmit(summary);
        // The server refuses; the saving dialog goes and the summary stays open for the rooms to be finished.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(summary.isFinishing());
        // No finalized record exists and the user keeps the report.
        assertEquals(0, server.list("finalized_move_in_reports").size());
        assertTrue(server.find("users", "101").has("move_in_report"));
    }
}

package com.garberen.android.ui.moveinreport;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.garberen.android.Application;
import com.garberen.android.TestHost;
import com.garberen.android.moveinreport.MoveInReportApi;
import com.garberen.android.ui.moveinreport.summary.MoveInReportSummaryActivity;
import com.garberen.bakerblock.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoveInReportRoomTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = TestHost.startServer();
        TestHost.signIn("ada@example.com", "secret-ada");
        // What the Home card does before it opens the walk: fetch the report and keep it.
        Application.getInstance().setMoveInReport(MoveInReportApi.MoveInReportApiHolder.create().fetchMoveInReport("401").execute().body().getMoveInReport());
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theWalkMarksAnIssueCompletesDuplicatesAndEndsAtTheSummary() throws Exception {
        MoveInReportRoomActivity balcony = Robolectric.buildActivity(MoveInReportRoomActivity.class,
                MoveInReportRoomActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        settle();
        assertTrue(texts(balcony.getWindow().getDecorView()).contains("Railing"));
        ((SwitchCompat) balcony.findViewById(R.id.moveInReportItemSwitch)).setChecked(false);
        ((EditText) balcony.findViewById(R.id.moveInReportItemIssueText)).setText("Loose railing");
        balcony.findViewById(R.id.saveRoomButton).performClick();
        waitUntil(balcony::isFinishing);

        JsonArray rooms = server.find("users", "101").getAsJsonObject("move_in_report").getAsJsonArray("move_in_report_rooms");
        JsonObject stored = rooms.get(1).getAsJsonObject();
        assertTrue(stored.get("completed").getAsBoolean());
        JsonObject railing = stored.getAsJsonArray("move_in_report_items").get(0).getAsJsonObject();
        assertTrue(railing.get("has_issue").getAsBoolean());
        assertEquals("Loose railing", railing.get("issue_text").getAsString());

        Intent next = shadowOf(balcony).getNextStartedActivity();
        MoveInReportRoomActivity bedroom = Robolectric.buildActivity(MoveInReportRoomActivity.class, next).setup().get();
        settle();
        assertTrue(texts(bedroom.getWindow().getDecorView()).contains("Walls"));
        bedroom.findViewById(R.id.duplicateRoomButton).performClick();
        waitUntil(() -> server.find("users", "101").getAsJsonObject("move_in_report").getAsJsonArray("move_in_report_rooms").size() == 3);
        settle();
        assertEquals("Bedroom 2", server.find("users", "101").getAsJsonObject("move_in_report").getAsJsonArray("move_in_report_rooms")
                .get(1).getAsJsonObject().get("nickname").getAsString());
        assertEquals(3, Application.getInstance().loadUser().getRooms().size());

        bedroom.findViewById(R.id.nextRoomButton).performClick();
        waitUntil(bedroom::isFinishing);
        assertEquals(MoveInReportSummaryActivity.class.getName(), shadowOf(bedroom).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Tests the maintenance request form against the server held by ServerTest. The form has two
 * chained pick-list spinners, a summary, a switch for entering the unit and schedule info, and its
 * submit menu item is enabled only once the required parts are filled. Each test signs in, builds
 * the form and idles the main looper for 100 ms before starting. pick selects a spinner position,
 * lays out the window and idles again, so the child spinner reflects the parent's choice. The
 * remaining tests cover the camera permission callback and the emergency phone button.
 */
package com.garberen.android.ui.maintenancerequests;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.ui.home.myunit.HomeActivity;
import com.garberen.android.ui.reservations.ReservableSpacesTest;
import com.garberen.bakerblock.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MaintenanceRequestTest extends ServerTest {
    private MaintenanceRequestActivity activity;

    @Before
    public void start() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        activity = Robolectric.buildActivity(MaintenanceRequestActivity.class).setup().get();
        // Idling 100 ms lets the work posted during setup run before any test inspects the
        // spinners.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Collects only PickListSpinner children, in layout order, so index 0 is the parent list and
     * index 1 its dependent child.
     */
    private List<PickListSpinner> spinners() {
        LinearLayout lists = activity.findViewById(R.id.pick_lists_layout);
        List<PickListSpinner> found = new ArrayList<>();
        for (int i = 0; i < lists.getChildCount(); i++) {
            if (lists.getChildAt(i) instanceof PickListSpinner) found.add((PickListSpinner) lists.getChildAt(i));
        }
        return found;
    }

    private MenuItem submit() {
        // The enabled state of this item is the form's readiness check that the tests assert on.
        return shadowOf(activity).getOptionsMenu().findItem(R.id.action_submit);
    }

    private void pick(PickListSpinner spinner, int position) {
        spinner.setSelection(position);
        // Lays out the window and idles 100 ms before returning, so the effects of the selection,
        // such as enabling the child spinner, are visible to the next assertion.
        ReservableSpacesTest.layOut(activity.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void filledRequestIsStoredAndShownOnHome() throws Exception {
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Describe the problem and we will schedule a visit."));
        List<PickListSpinner> spinners = spinners();
        assertEquals(2, spinners.size());
        // The child spinner is disabled until the parent has a real choice. Parent position 1
        // makes "Sink" the child's item 1.
        assertFalse(spinners.get(1).isEnabled());
        pick(spinners.get(0), 1);
        assertTrue(spinners.get(1).isEnabled());
        assertEquals("Sink", spinners.get(1).getPickListItem(1).getName());
        pick(spinners.get(1), 1);

        ((EditText) activity.findViewById(R.id.summary_edittext)).setText("The kitchen sink leaks");
        ((SwitchCompat) activity.findViewById(R.id.allowed_to_enter_unit_switch_compat)).setChecked(false);
        // Switching "allowed to enter" off reveals the schedule field, and submit stays off until
        // that field has text.
        assertTrue(activity.findViewById(R.id.schedule_info_view).isShown());
        assertFalse(submit().isEnabled());
        ((EditText) activity.findViewById(R.id.schedule_info_edittext)).setText("Weekdays after 5 PM");
        assertTrue(submit().isEnabled());
        shadowOf(activity).clickMenuItem(R.id.action_submit);

        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The newest request is the last element of user 101's maintenance_requests.
        JsonArray requests = server.find("users", "101").getAsJsonArray("maintenance_requests");
        JsonObject stored = requests.get(requests.size() - 1).getAsJsonObject();
        assertEquals("The kitchen sink leaks", stored.get("summary").getAsString());
        // The category joins the parent and child names as "Kitchen / Sink". resident_required is
        // true because the allowed-to-enter switch was turned off.
        assertEquals("Kitchen / Sink", stored.get("category").getAsString());
        assertTrue(stored.get("resident_required").getAsBoolean());
        assertEquals("Weekdays after 5 PM", stored.get("schedule_info").getAsString());

        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Home lists the new request by its summary once its data loads.
        waitUntil(() -> texts(screen.getWindow().getDecorView()).contains("The kitchen sink leaks"));
    }

    @Test
    public void emptySummaryOrScheduleKeepSubmitOff() {
        List<PickListSpinner> spinners = spinners();
        pick(spinners.get(0), 1);
        pick(spinners.get(1), 2);
        assertFalse(submit().isEnabled());
        EditText summary = activity.findViewById(R.id.summary_edittext);
        summary.setText("Oven does not heat");
        assertTrue(submit().isEnabled());
        // Emptying the summary disables submit again, so the check runs on every text change.
        summary.setText("");
        assertFalse(submit().isEnabled());
        summary.setText("Oven does not heat");
        // A parent back on its placeholder disables its child, and the empty parent blocks submit.
        pick(spinners.get(0), 0);
        assertFalse(spinners.get(1).isEnabled());
        assertFalse(submit().isEnabled());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void anInterruptedCameraPermissionRequestOpensNoCamera() {
        // Request code 1001 arrives with empty permission and result arrays, as when the request
        // is interrupted. No activity is started for a result and the photo_needs_permission toast
        // is shown.
        activity.onRequestPermissionsResult(1001, new String[0], new int[0]);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(activity.getString(R.string.photo_needs_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emergencyButtonDialsTheBuildingsPhone() {
        View button = activity.findViewById(R.id.maintenanceEmergencyPhoneButton);
        assertTrue(button.isShown());
        button.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in. It does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:2125550100", dial.getDataString());
    }
}

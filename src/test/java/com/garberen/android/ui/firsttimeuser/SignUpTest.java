/*
 * Walks the sign-up flow from the phone screen to the activation-code screen, or, for an unknown
 * number, through the full-details screen to either activation or a waiting-for-management screen.
 * Robolectric does not launch started activities, so next reads the intent each screen started and
 * the test builds the following screen from it. The test server's user_requests list shows whether
 * details were sent to management. Field errors are read from the EditText before any request is
 * made.
 */
package com.garberen.android.ui.firsttimeuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.garberen.android.AppPreferences;
import com.garberen.android.ServerTest;
import com.garberen.bakerblock.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SignUpTest extends ServerTest {
    private static Intent next(AppCompatActivity activity) throws InterruptedException {
        // Waits because the next screen is chosen only after the server answers.
        // getNextStartedActivity then consumes the intent so later calls do not see it again.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static FirstTimeUserPhoneActivity typePhone(String phone) {
        // Each call builds a new phone screen with no intent and clicks Next once.
        FirstTimeUserPhoneActivity activity = Robolectric.buildActivity(FirstTimeUserPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_number)).setText(phone);
        activity.findViewById(R.id.next_button).performClick();
        return activity;
    }

    /** The full-details screen as an unknown phone opens it. */
    private FirstTimeUserFullInfoActivity fullDetails() throws InterruptedException {
        // This number matches no resident, so the phone screen sends it on to full details.
        Intent intent = next(typePhone("(212) 555-9999"));
        assertEquals(FirstTimeUserFullInfoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FirstTimeUserFullInfoActivity.class, intent).setup().get();
    }

    /**
     * building is a spinner position, not a building id. The idle lets the setSelection change be
     * delivered before Next reads the form.
     */
    private static void fill(FirstTimeUserFullInfoActivity activity, String first, String last, String email, String unit, int building) {
        ((EditText) activity.findViewById(R.id.first_name)).setText(first);
        ((EditText) activity.findViewById(R.id.last_name)).setText(last);
        ((EditText) activity.findViewById(R.id.email_address)).setText(email);
        ((EditText) activity.findViewById(R.id.unit_number)).setText(unit);
        ((Spinner) activity.findViewById(R.id.building_spinner)).setSelection(building);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.next_button).performClick();
    }

    @Test
    public void phoneOfAResidentOpensTheActivationCodeScreen() throws Exception {
        // A resident's number leads straight to the activation screen with that resident's user
        // id, 101.
        Intent intent = next(typePhone("(212) 555-0123"));
        assertEquals(ActivationCodeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("userId"));
    }

    @Test
    public void unknownPhoneOpensFullDetailsWithTheBuildings() throws Exception {
        FirstTimeUserFullInfoActivity activity = fullDetails();
        Spinner buildings = activity.findViewById(R.id.building_spinner);
        assertEquals(View.VISIBLE, buildings.getVisibility());
        // The spinner holds three entries, and the typed number is shown as digits only,
        // 2125559999, without the punctuation.
        assertEquals(3, buildings.getCount());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("2125559999"));
    }

    @Test
    public void phoneOfTheWrongLengthIsRefusedOnTheScreen() {
        // Seven digits fail the length check on the screen itself, and no intent follows even
        // after idling.
        FirstTimeUserPhoneActivity activity = typePhone("555-012");
        assertEquals("Invalid phone number", ((EditText) activity.findViewById(R.id.phone_number)).getError().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void fullDetailsOfAResidentOpenTheActivationCodeScreen() throws Exception {
        FirstTimeUserFullInfoActivity activity = fullDetails();
        // The email differs from the resident's only in letter case, and the flow still reaches
        // activation without storing a request.
        fill(activity, "Ada", "Lovelace", "ADA@example.com", "4B", 1);
        Intent intent = next(activity);
        assertEquals(ActivationCodeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("userId"));
        assertEquals(0, server.list("user_requests").size());
    }

    @Test
    public void fullDetailsOfSomeoneElseAreStoredForManagement() throws Exception {
        FirstTimeUserFullInfoActivity activity = fullDetails();
        fill(activity, "Alan", "Turing", "alan@example.com", "9C", 2);
        Intent intent = next(activity);
        assertEquals(FirstTimeUserWaitingForManagementActivity.class.getName(), intent.getComponent().getClassName());
        // The stored request holds the typed email, the building id and the phone as digits. Its
        // id is passed on to the waiting screen.
        JsonObject request = server.list("user_requests").get(0).getAsJsonObject();
        assertEquals("alan@example.com", request.get("email").getAsString());
        assertEquals("2", request.get("building_id").getAsString());
        assertEquals("2125559999", request.get("phone").getAsString());
        assertEquals(request.get("id").getAsString(), intent.getStringExtra("userRequestId"));

        FirstTimeUserWaitingForManagementActivity waiting = Robolectric.buildActivity(FirstTimeUserWaitingForManagementActivity.class, intent).setup().get();
        assertTrue(texts(waiting.getWindow().getDecorView()).contains(waiting.getString(R.string.support_email)));
        // By the time the waiting screen is set up, AppPreferences holds the same request id.
        assertEquals(request.get("id").getAsString(), AppPreferences.getUserRequestId());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        FirstTimeUserFullInfoActivity activity = fullDetails();
        // An empty email stops the submission with a required-field error on that field, and the
        // server receives no request.
        fill(activity, "Alan", "Turing", "", "9C", 2);
        assertEquals(activity.getString(R.string.error_field_required), ((EditText) activity.findViewById(R.id.email_address)).getError().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals(0, server.list("user_requests").size());
    }
}

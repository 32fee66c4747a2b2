/*
 * Robolectric tests for booking overnight stays against the test server's data. Setup signs in,
 * reads space 25 from the server store, starts the booking activity for it, and waits until the
 * start-date picker has highlighted days, which shows the space's existing reservations have
 * loaded. The helpers open a date picker by tapping its input, feed it a day the way the dialog
 * reports a choice, and book through the toolbar menu. Each test then reads user 101's
 * reservations straight from the server store to check what was saved.
 */
package com.garberen.android.ui.reservations;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.model.ReservableSpace;
import com.garberen.android.payment.PaymentBottomSheetFragment;
import com.garberen.android.util.GsonHolder;
import com.garberen.bakerblock.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OvernightReservationTest extends ServerTest {
    /**
     * Set in setup; the paid-stay test replaces it with an activity for another space.
     */
    private OvernightReservationActivity activity;

    @Before
    public void start() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        // The server's JSON record goes through the app's own Gson instance, so the activity is
        // given a ReservableSpace built the way the app builds it.
        ReservableSpace space = GsonHolder.getGson().fromJson(server.find("reservable_spaces", "25"), ReservableSpace.class);
        // setup() takes the activity through create, start and resume before the test touches its
        // views.
        activity = Robolectric.buildActivity(OvernightReservationActivity.class,
                OvernightReservationActivity.Factory.createIntent(Application.getInstance(), space)).setup().get();
        // The pickers are set up again once the space's reservations (Grace's stay) have loaded.
        waitUntil(() -> picker("getStartDatePickerDialog").getHighlightedDays().length > 0);
    }

    /** The activity's picker accessor (internal, so its JVM name carries the module). */
    private DatePickerDialog picker(String accessor) {
        // The accessor is found by reflection, either by its exact name or by a name that carries
        // a "$"-suffix, and the first match is invoked on the current activity.
        try {
            for (Method method : OvernightReservationActivity.class.getDeclaredMethods()) {
                if (method.getName().equals(accessor) || method.getName().startsWith(accessor + "$")) return (DatePickerDialog) method.invoke(activity);
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown as assertion errors, so a broken lookup fails the
            // test instead of needing checked-exception handling in each lambda.
            throw new AssertionError(e);
        }
        // No declared method matched, so the message names the accessor that was looked for.
        throw new AssertionError(accessor);
    }

    /**
     * This is today's date moved by the given number of days, with the current time of day kept;
     * Calendar.add rolls over month and year ends, so day(3) near the end of a month falls in the
     * next one.
     */
    private static Calendar day(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    private static String shown(Calendar day) {
        // This matches the text the date inputs show: abbreviated month, unpadded day and
        // four-digit year. Locale.US keeps month names the same whatever the JVM's default locale
        // is.
        return new SimpleDateFormat("MMM d, yyyy", Locale.US).format(day.getTime());
    }

    private DatePickerDialog open(int input, String tag) {
        activity.findViewById(input).performClick();
        // Idling the main looper lets the dialog fragment's show transaction run, so it can be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null if no fragment was added under that tag.
        return (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void choose(DatePickerDialog dialog, Calendar day) {
        // The day is handed to the dialog as a selection and then sent on to the activity's date
        // listener, so the activity reacts as if the user had confirmed the day.
        dialog.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.notifyOnDateListener();
        dialog.dismiss();
        // Lets the dismissal and whatever the listener posted run before the test checks the
        // inputs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean outOfRange(DatePickerDialog dialog, Calendar day) {
        // Asks the picker whether this day falls outside the range it allows.
        return dialog.isOutOfRange(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    private JsonArray adas() {
        // Read fresh on each call, so it includes bookings made earlier in the same test.
        return server.find("users", "101").getAsJsonArray("reservations");
    }

    private void book() {
        ((Toolbar) activity.findViewById(R.id.basicToolbar)).getMenu().performIdentifierAction(R.id.menuItemBookReservation, 0);
    }

    @Test
    public void startAndEndDatesBookTheNightsBetween() throws Exception {
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Check-in from 2:00 PM"));
        choose(open(R.id.startDateInput, "StartDatePicker"), day(3));
        // Choosing a start three days ahead also fills the end date with the following day, giving
        // a one-night stay by default.
        assertEquals(shown(day(3)), ((EditText) activity.findViewById(R.id.startDateInput)).getText().toString());
        assertEquals(shown(day(4)), ((EditText) activity.findViewById(R.id.endDateInput)).getText().toString());
        DatePickerDialog end = open(R.id.endDateInput, "EndDatePicker");
        // With the start on day 3, day 5 can be chosen as the end and day 6 cannot, so here the
        // end may be at most two days after the start.
        assertFalse(outOfRange(end, day(5)));
        assertTrue(outOfRange(end, day(6)));
        choose(end, day(5));
        assertEquals(shown(day(5)), ((EditText) activity.findViewById(R.id.endDateInput)).getText().toString());

        book();
        // The activity finishes only after a booking succeeds.
        waitUntil(() -> activity.isFinishing());
        assertEquals(activity.getString(R.string.overnight_reservation_message_reservation_success), ShadowToast.getTextOfLatestToast());
        JsonObject stored = adas().get(adas().size() - 1).getAsJsonObject();
        assertEquals("25", stored.get("reservable_space_id").getAsString());
        // A stay from day 3 to day 5 covers two nights, the nights of day 3 and day 4, so two
        // dates are stored.
        assertEquals(2, stored.getAsJsonArray("dates").size());
    }

    @Test
    public void endBeforeStartIsOutOfRangeAndRefused() throws Exception {
        int before = adas().size();
        choose(open(R.id.startDateInput, "StartDatePicker"), day(3));
        DatePickerDialog end = open(R.id.endDateInput, "EndDatePicker");
        // Both an earlier day and the start day itself are outside the range, so the end must fall
        // strictly after the start.
        assertTrue(outOfRange(end, day(2)));
        assertTrue(outOfRange(end, day(3)));
        // The out-of-range day is still passed to the listener through choose, so booking reaches
        // the activity's own check on the dates.
        choose(end, day(2));
        book();
        // Waits for any toast to appear, then checks its exact text.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The end date must be after the start date.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The refused booking added nothing to the user's reservations.
        assertEquals(before, adas().size());
    }

    @Test
    public void aRefusedPaidStayLeavesThePaymentSheetReadyToTryAgain() throws Exception {
        ReservableSpace suite = GsonHolder.getGson().fromJson(server.find("reservable_spaces", "23"), ReservableSpace.class);
        // This replaces the activity built in setup with one for space 23.
        activity = Robolectric.buildActivity(OvernightReservationActivity.class,
                OvernightReservationActivity.Factory.createIntent(Application.getInstance(), suite)).setup().get();
        waitUntil(() -> picker("getStartDatePickerDialog").getHighlightedDays().length > 0);
        // Grace's stay is only highlighted, so its first night can be chosen; the server refuses it.
        choose(open(R.id.startDateInput, "StartDatePicker"), day(10));
        book();
        // For this space, booking shows the purchase-options fragment; idling lets that fragment
        // attach before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment options = activity.getSupportFragmentManager().findFragmentByTag("FRAG_TAG_RESERVATION_PAYMENT");
        // The window is laid out before the tap so the options fragment's views have real sizes.
        ReservableSpacesTest.layOut(activity.getWindow().getDecorView());
        options.getView().findViewById(R.id.purchaseOptionsNextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The payment sheet is a child fragment of the options fragment, so it is looked up in the
        // options fragment's own fragment manager.
        PaymentBottomSheetFragment sheet = (PaymentBottomSheetFragment) options.getChildFragmentManager().findFragmentByTag("FRAG_TAG_PAYMENTS_BOTTOM_SHEET");
        View complete = sheet.getView().findViewById(R.id.bsPaymentCompleteButton);
        complete.performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Those nights are already reserved.", ShadowToast.getTextOfLatestToast());
        // After the server refuses, the complete button is enabled again and the sheet can still
        // be dismissed, so the user can try again or back out.
        assertTrue(complete.isEnabled());
        assertTrue(sheet.isCancelable());
    }
}

/*
 * Robolectric tests for booking hourly spaces on a week view. open reads a space from the server
 * store, starts the booking activity for it, and waits until the week view can be found. pick does
 * what a user does: it taps an empty hour, sets the start and end hours in the time-range dialog,
 * and confirms. The tests then check the toasts and the reservations stored for user 101: a free
 * range is saved, ranges that are wrong are refused and nothing is stored, and a paid space goes
 * through purchase options and a payment sheet before its reservation is saved.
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
import android.widget.NumberPicker;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.alamkanak.weekview.WeekViewEvent;
import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.model.ReservableSpace;
import com.garberen.android.payment.PaymentBottomSheetFragment;
import com.garberen.android.ui.views.TimeRangePickerDialog;
import com.garberen.android.util.GsonHolder;
import com.garberen.bakerblock.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReservationTest extends ServerTest {
    /**
     * Set by open; every test calls open first.
     */
    private ReservationActivity activity;

    @Before
    public void start() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
    }

    private void open(String spaceId) throws Exception {
        ReservableSpace space = GsonHolder.getGson().fromJson(server.find("reservable_spaces", spaceId), ReservableSpace.class);
        activity = Robolectric.buildActivity(ReservationActivity.class,
                ReservationActivity.Companion.createIntent(Application.getInstance(), space)).setup().get();
        // The week view is looked up until it is there, so the later calls on it do not run too
        // soon.
        waitUntil(() -> activity.findViewById(R.id.week_view) != null);
    }

    /**
     * Today moved by the given days, with the hour set and the minute set to zero. Seconds and
     * milliseconds stay as they are now, so day(3, 14) is three days ahead at 14:00 plus a few
     * seconds.
     */
    private static Calendar day(int days, int hour) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, 0);
        return day;
    }

    /** Taps an empty hour and picks the range in the time-range dialog. */
    private TimeRangePickerDialog pick(int days, int tapHour, int startHour, int endHour) {
        // Calls the activity's empty-slot callback directly, as a tap on that hour would.
        activity.onEmptyViewClicked(day(days, tapHour));
        // The dialog lives in the platform fragment manager rather than the support one, so its
        // pending transactions are run there before the lookup.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        TimeRangePickerDialog dialog = (TimeRangePickerDialog) activity.getFragmentManager().findFragmentByTag("dialog");
        ((NumberPicker) dialog.getDialog().findViewById(R.id.start_time_hour_picker)).setValue(startHour);
        ((NumberPicker) dialog.getDialog().findViewById(R.id.end_time_hour_picker)).setValue(endHour);
        // Confirming then idling lets the activity act on the range: it either books or shows a
        // refusal toast.
        dialog.getDialog().findViewById(R.id.positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is returned so a caller can check whether it is still shown after a refusal.
        return dialog;
    }

    private JsonObject lastOfAda() {
        // The newest reservation is taken to be the last entry in the array; there must be at
        // least one.
        return adasReservations().get(adasReservations().size() - 1).getAsJsonObject();
    }

    private JsonArray adasReservations() {
        JsonObject ada = server.find("users", "101");
        // A user with no reservations key gives an empty array, so counts start at 0.
        return ada.has("reservations") ? ada.getAsJsonArray("reservations") : new JsonArray();
    }

    @Test
    public void freeRangeIsReservedBesideTheShownReservations() throws Exception {
        open("21");
        Calendar taken = day(2, 10);
        List<String> names = new ArrayList<>();
        // Calendar months start at 0 and onMonthChange takes months starting at 1, hence the +1.
        // Each event's name is its time range.
        for (WeekViewEvent event : activity.onMonthChange(taken.get(Calendar.YEAR), taken.get(Calendar.MONTH) + 1)) names.add(event.getName());
        assertTrue(names.toString(), names.contains("10:00am - 12:00pm"));

        int before = adasReservations().size();
        // A two-hour range on a free day, three days ahead.
        pick(3, 14, 14, 16);
        waitUntil(() -> activity.isFinishing());
        assertEquals(before + 1, adasReservations().size());
        JsonObject stored = lastOfAda();
        assertEquals("21", stored.get("reservable_space_id").getAsString());
        // Both sides use the server's date format and only their first 16 characters are compared,
        // so the leftover seconds from day() do not matter.
        assertEquals(Application.getServerDateFormat().format(day(3, 14).getTime()).substring(0, 16), stored.get("starts_at").getAsString().substring(0, 16));
        assertEquals(Application.getServerDateFormat().format(day(3, 16).getTime()).substring(0, 16), stored.get("ends_at").getAsString().substring(0, 16));
    }

    @Test
    public void overlapTooLongBackwardsAndClosedHoursAreRefused() throws Exception {
        open("21");
        int before = adasReservations().size();
        // 11 to 12 on day 2 overlaps the reservation from 10 to 12 shown above.
        pick(2, 11, 11, 12);
        // showedToast matches any toast shown so far with this text, not only the latest one.
        assertTrue(ShadowToast.showedToast("you cannot overlap other reservations"));
        // Four hours is longer than this space allows.
        pick(4, 14, 14, 18);
        assertTrue(ShadowToast.showedToast("reservation too long"));
        TimeRangePickerDialog dialog = pick(4, 15, 15, 14);
        assertTrue(ShadowToast.showedToast("end time is before start time"));
        // A backwards range keeps the dialog open so it can be corrected.
        assertTrue(dialog.isAdded());
        // Tapping 22:00 is refused at once, before any dialog opens.
        activity.onEmptyViewClicked(day(4, 22));
        assertEquals("Party Room is closed at this hour.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(before, adasReservations().size());
    }

    @Test
    public void paidSpaceShowsOptionsAndPaymentSheetAndSendsTheChosenOption() throws Exception {
        open("22");
        int before = adasReservations().size();
        pick(3, 18, 18, 19);
        // For a paid space, confirming the range shows the purchase-options fragment instead of
        // booking right away.
        Fragment options = activity.getSupportFragmentManager().findFragmentByTag("FRAG_TAG_RESERVATION_PAYMENT");
        View root = activity.getWindow().getDecorView();
        ReservableSpacesTest.layOut(root);
        assertTrue(texts(options.getView()).contains("Reservation price: $15.00"));
        ((Spinner) options.getView().findViewById(R.id.purchaseOptionsSpinner)).setSelection(1);
        ReservableSpacesTest.layOut(root);
        // The clock is moved 100 ms forward so delayed work posted after the selection can run
        // before the price is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(texts(options.getView()).contains("Reservation price: $25.00"));
        options.getView().findViewById(R.id.purchaseOptionsNextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PaymentBottomSheetFragment sheet = (PaymentBottomSheetFragment) options.getChildFragmentManager().findFragmentByTag("FRAG_TAG_PAYMENTS_BOTTOM_SHEET");
        String shown = texts(sheet.getView());
        assertTrue(shown, shown.contains("Purchase Movie night"));
        assertTrue(shown.contains("Media Room"));
        assertTrue(shown.contains("$25.00"));
        assertTrue(shown.contains("Charged to your resident account."));
        sheet.getView().findViewById(R.id.bsPaymentCompleteButton).performClick();
        waitUntil(() -> activity.isFinishing());
        // After a successful payment the sheet can no longer be dismissed.
        assertFalse(sheet.isCancelable());
        assertEquals(before + 1, adasReservations().size());
        JsonObject stored = lastOfAda();
        assertEquals("22", stored.get("reservable_space_id").getAsString());
        // The stored option is 62, the one chosen in the spinner.
        assertEquals("62", stored.get("purchase_option_id").getAsString());
    }
}

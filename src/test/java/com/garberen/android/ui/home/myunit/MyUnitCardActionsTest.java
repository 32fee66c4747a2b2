/*
 * Drives the add buttons, row menus and review cards of the My Unit screen, and checks both what
 * the app starts and what the test server stored. Most steps follow one pattern: click, wait for
 * the app's asynchronous work with waitUntil, then read the next started intent from Robolectric's
 * shadow or look the record up in the server JSON through stored and ownVisitor. Forms opened from
 * a card are built as separate activities from the started intent. backHome then hands the intent
 * the form sent back to the paused home controller, so the home screen shows the result. The rent
 * tests register a browser for https links, leave none, or blank the portal address, and check
 * which of three outcomes follows.
 */
package com.garberen.android.ui.home.myunit;

import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.ui.authorizedentrants.NewAuthorizedEntrantActivity;
import com.garberen.android.ui.authorizedentrants.NewVisitorActivity;
import com.garberen.android.ui.leaserenewal.LeaseRenewalChooseTermActivity;
import com.garberen.android.ui.leaserenewaloffers.LeaseRenewalOfferActivity;
import com.garberen.android.ui.maintenancerequests.MaintenanceRequestActivity;
import com.garberen.android.ui.messages.MessageThreadActivity;
import com.garberen.android.ui.moveinreport.MoveInReportRoomActivity;
import com.garberen.android.ui.payments.ClickPayActivity;
import com.garberen.android.ui.survey.SurveyActivity;
import com.garberen.android.ui.views.DatePickerView;
import com.garberen.bakerblock.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.threeten.bp.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyUnitCardActionsTest extends ServerTest {
    /**
     * Set up fresh before every test by start, so each test begins on a newly loaded home screen.
     */
    private MyUnitScreen home;

    @Before
    public void start() throws Exception {
        home = new MyUnitScreen("ada@example.com", "secret-ada");
    }

    /**
     * Waits until some activity has been started from the given one, then consumes that intent and
     * fails unless it names the expected class; a second call therefore sees only later starts.
     */
    private Intent started(Activity from, Class<?> screen) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Linear search of a server list by string id; returns null when the id is absent, so a caller
     * that chains get on the result fails with a NullPointerException instead of an assertion.
     */
    private JsonObject stored(String list, String id) {
        for (JsonElement item : server.list(list)) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item.getAsJsonObject();
        }
        return null;
    }

    /**
     * Searches the visitors array of user 101 by exact name; a null result is how the tests prove
     * that a visitor was removed.
     */
    private JsonObject ownVisitor(String name) {
        for (JsonElement item : server.find("users", "101").getAsJsonArray("visitors")) {
            if (item.getAsJsonObject().get("name").getAsString().equals(name)) return item.getAsJsonObject();
        }
        return null;
    }

    /** Submits the new-visitor form (or another screen), then comes back to Home with the intent it sent. */
    private void backHome(Activity form, String message) throws Exception {
        // The form returns to Home with an intent carrying the snackbar text in an extra; the text
        // is checked before the intent is delivered.
        Intent back = started(form, HomeActivity.class);
        assertEquals(message, back.getStringExtra("md.extras.snackbar_message"));
        // pause, newIntent and resume replay how a running HomeActivity receives a new intent, so
        // the home screen takes in the form's result.
        home.controller.pause().newIntent(back).resume();
    }

    private void confirmDelete(String card, String row, String toast) throws Exception {
        // The options button opens a confirmation dialog, and its positive button confirms the
        // removal.
        home.row(card, row).findViewById(R.id.myUnitCardRowOptionsButton).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The removal runs asynchronously and its toast marks the end, so the row is checked for
        // only after the toast text matches.
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.shown().contains(row));
    }

    @Test
    public void aGuestIsAddedOnTheNewGuestScreenAndCancelledFromTheCard() throws Exception {
        home.card("Guests").findViewById(R.id.myUnitCardAddButton).performClick();
        // The form is built from the intent the Add button started, so it gets whatever extras
        // Home put there.
        NewVisitorActivity form = Robolectric.buildActivity(NewVisitorActivity.class, started(home.activity, NewVisitorActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.name_edittext)).setText("Grace Hopper");
        ((CheckBox) form.findViewById(R.id.meet_in_lobby)).setChecked(true);
        form.findViewById(R.id.newVisitorSubmitButton).performClick();
        backHome(form, "Your guest has been added.");

        JsonObject guest = ownVisitor("Grace Hopper");
        assertTrue(guest.get("meet_in_lobby").getAsBoolean());
        // Guests and authorized entrants share the visitors array and differ only in this flag.
        assertFalse(guest.get("is_authorized_entrant").getAsBoolean());
        waitUntil(() -> home.shown().contains("Grace Hopper"));

        confirmDelete("Guests", "Grace Hopper", "Guest removed.");
        assertNull(ownVisitor("Grace Hopper"));
        // Cancelling moves the record: it leaves the user's visitors and appears in
        // archived_visitors under the same id.
        assertEquals("Grace Hopper", stored("archived_visitors", guest.get("id").getAsString()).get("name").getAsString());
    }

    @Test
    public void anAuthorizedEntrantIsAddedWithTermsAndCancelledFromTheCard() throws Exception {
        home.card("Authorized Entrants").findViewById(R.id.myUnitCardAddButton).performClick();
        NewAuthorizedEntrantActivity form = Robolectric.buildActivity(NewAuthorizedEntrantActivity.class,
                started(home.activity, NewAuthorizedEntrantActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.name_edittext)).setText("Sam Walker");
        ((EditText) form.findViewById(R.id.company_edittext)).setText("Happy Paws");
        ((EditText) form.findViewById(R.id.entry_dates_edittext)).setText("Weekdays at noon");
        ((DatePickerView) form.findViewById(R.id.newAuthorizedEntrantExpiresAt)).setCurrentDate(LocalDate.of(2030, 1, 31));
        ((CheckBox) form.findViewById(R.id.terms_and_conditions_checkbox)).setChecked(true);
        // The entrant form is submitted after the terms checkbox is set, along with name, company,
        // entry times and expiry.
        form.findViewById(R.id.newAuthorizedEntrantSubmitButton).performClick();
        backHome(form, "The authorized entrant has been added.");

        JsonObject entrant = ownVisitor("Sam Walker");
        assertTrue(entrant.get("is_authorized_entrant").getAsBoolean());
        assertEquals("Happy Paws", entrant.get("company").getAsString());
        // startsWith because the stored expiry may carry more than the picked date.
        assertTrue(entrant.get("expires_at").getAsString().startsWith("2030-01-31"));
        waitUntil(() -> home.shown().contains("Sam Walker"));

        // The entrant's row title contains the name but is not equal to it, so the full title is
        // read from the row found by substring, because confirmDelete matches titles exactly.
        String row = ((android.widget.TextView) rowContaining("Authorized Entrants", "Sam Walker").findViewById(R.id.myUnitCardRowTitle)).getText().toString();
        confirmDelete("Authorized Entrants", row, "Authorized entrant removed.");
        assertNull(ownVisitor("Sam Walker"));
    }

    /**
     * Returns the first row of the card whose title contains the text; throws AssertionError when
     * none does.
     */
    private View rowContaining(String card, String text) {
        ViewGroup rows = home.card(card).findViewById(R.id.myUnitCardRowLayout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((android.widget.TextView) rows.getChildAt(i).findViewById(R.id.myUnitCardRowTitle)).getText().toString().contains(text)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    @Test
    public void aReservationGoesToTheCalendarAndIsCancelled() throws Exception {
        home.row("Reservations", "Party Room").findViewById(R.id.myUnitCardRowOptionsButton).performClick();
        MaterialDialog options = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Picks a menu entry by index through the dialog's own item callback, as a tap on that
        // entry would; index 0 adds to the calendar and index 1 cancels.
        options.onItemSelected(options, new View(home.activity), 0, "Add to calendar", false);
        // Read without waiting, so this relies on the calendar intent being started inside the
        // item callback itself.
        Intent calendar = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        // The event item MIME type with ACTION_EDIT opens a calendar's new-event editor, with the
        // title prefilled from the extra.
        assertEquals("vnd.android.cursor.item/event", calendar.getType());
        assertEquals("Party Room", calendar.getStringExtra(CalendarContract.Events.TITLE));

        // The options menu is opened again because the first choice closed the dialog.
        home.row("Reservations", "Party Room").findViewById(R.id.myUnitCardRowOptionsButton).performClick();
        options = (MaterialDialog) ShadowDialog.getLatestDialog();
        options.onItemSelected(options, new View(home.activity), 1, "Cancel reservation", false);
        waitUntil(() -> "Reservation cancelled.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.shown().contains("Party Room"));
        assertEquals(0, server.find("users", "101").getAsJsonArray("reservations").size());
        // A cancelled reservation leaves the user's reservations and lands in deleted_reservations
        // under its id.
        assertEquals("Party Room", stored("deleted_reservations", "851").get("title").getAsString());
    }

    /**
     * Scans the views tagged as review cards in the active layout and matches the request id
     * stored as the tag of the id holder view; null once the card is gone, which is what the waits
     * poll for.
     */
    private View reviewCard(String id) {
        for (View card : com.garberen.android.util.ViewExtensionsKt.findViewsWithTag(home.activity.findViewById(R.id.activeCardsLayout), "MaintenanceReviewCard")) {
            if (id.equals(card.findViewById(R.id.maintenanceReviewIdHolder).getTag())) return card;
        }
        return null;
    }

    @Test
    public void aFinishedRequestIsRatedOrDismissedAndItsCardGoes() throws Exception {
        View card = reviewCard("290");
        ((RatingBar) card.findViewById(R.id.maintenanceReviewCardRatingBar)).setRating(4);
        ((EditText) card.findViewById(R.id.maintenanceReviewCardAdditionalFeedbackInput)).setText("Quick and tidy");
        card.findViewById(R.id.maintenanceReviewCardSubmitButton).performClick();
        // The card disappears only after the server accepts the review.
        waitUntil(() -> reviewCard("290") == null);
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast());
        JsonObject review = stored("reviewed_maintenance_requests", "290");
        assertEquals(4, review.get("review_rating").getAsInt());
        assertEquals("Quick and tidy", review.get("review_comments").getAsString());

        reviewCard("291").findViewById(R.id.maintenanceReviewCardDismissButton).performClick();
        waitUntil(() -> reviewCard("291") == null);
        assertEquals("Bathroom fan is noisy", stored("dismissed_maintenance_reviews", "291").get("summary").getAsString());
        // Both outcomes remove the pending review from the server, so after rating one and
        // dismissing the other none remain.
        assertEquals(0, server.find("users", "101").getAsJsonArray("maintenance_reviews").size());
    }

    @Test
    public void aReviewTheServerRefusesStaysWithASnackbar() throws Exception {
        // Deletes the first pending review on the server, so that the submission below names a
        // review the server no longer has.
        server.find("users", "101").getAsJsonArray("maintenance_reviews").remove(0);
        reviewCard("290").findViewById(R.id.maintenanceReviewCardSubmitButton).performClick();
        // showsSoon lets the clock run so the snackbar has slid in before the text is read.
        waitUntil(() -> home.showsSoon("No such maintenance request to review."));
        // A refused review keeps its card on screen.
        assertTrue(reviewCard("290") != null);
    }

    @Test
    public void maintenanceRowsOpenTheirThreadAndAddOpensTheForm() throws Exception {
        // Maintenance rows are titled by time, so the title is first looked up from the summary,
        // because row matches on titles.
        home.row("Maintenance Requests", rowTitleOf("Leak under the kitchen sink")).performClick();
        Intent thread = started(home.activity, MessageThreadActivity.class);
        // The thread intent carries the request's id among its extras; extras lets the test find
        // it without knowing the key.
        assertTrue(extras(thread).contains("701"));
        home.row("Maintenance Requests", rowTitleOf("Hallway light flickers")).performClick();
        started(home.activity, MessageThreadActivity.class);
        home.card("Maintenance Requests").findViewById(R.id.myUnitCardAddButton).performClick();
        started(home.activity, MaintenanceRequestActivity.class);
    }

    /** Maintenance rows show the time as title and the summary below it. */
    private String rowTitleOf(String summary) {
        ViewGroup rows = home.card("Maintenance Requests").findViewById(R.id.myUnitCardRowLayout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((android.widget.TextView) rows.getChildAt(i).findViewById(R.id.myUnitCardRowSubtitle)).getText().toString().equals(summary)) {
                return ((android.widget.TextView) rows.getChildAt(i).findViewById(R.id.myUnitCardRowTitle)).getText().toString();
            }
        }
        throw new AssertionError("no request " + summary);
    }

    @Test
    public void rentOpensTheBuildingsPaymentPortal() throws Exception {
        // Built only to hold the expected portal URI for the comparison below.
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.residences.example/pay"));
        ComponentName browserName = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // Registers an activity with a default VIEW filter for https, so the portal intent has
        // something to resolve to.
        shadowOf(home.activity.getPackageManager()).addActivityIfNotPresent(browserName);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(home.activity.getPackageManager()).addIntentFilterForActivity(browserName, filter);

        home.card("Rent").findViewById(R.id.myUnitCardAddButton).performClick();
        Intent portal = shadowOf(home.activity).getNextStartedActivity();
        // Only the data URI is compared; action and target are left to the resolver.
        assertEquals(browser.getData(), portal.getData());
    }

    @Test
    public void rentWithoutABrowserOffersToCopyThePortalAddress() throws Exception {
        // No browser is registered in this test, so the click starts nothing and the app shows a
        // message instead.
        home.card("Rent").findViewById(R.id.myUnitCardAddButton).performClick();
        assertNull(shadowOf(home.activity).getNextStartedActivity());
        assertTrue(home.showsSoon("No browser found to open payment portal."));
    }

    @Test
    public void rentWithABlankPortalAddressOpensClickPay() throws Exception {
        // A blank portal address makes the Rent card fall back to the in-app ClickPay screen after
        // the refresh.
        server.find("buildings", "1").getAsJsonObject("app_config").addProperty("payments_portal_url", "");
        home.pullToRefresh();
        home.card("Rent").findViewById(R.id.myUnitCardAddButton).performClick();
        started(home.activity, ClickPayActivity.class);
    }

    /**
     * Joins the value of every extra, one per line, so ids can be searched for without their keys;
     * an intent with no extras bundle makes it throw a NullPointerException.
     */
    private static String extras(Intent intent) {
        StringBuilder values = new StringBuilder();
        for (String key : intent.getExtras().keySet()) values.append(intent.getExtras().get(key)).append('\n');
        return values.toString();
    }

    @Test
    public void surveyLeaseRenewalOfferAndMoveInReportCardsOpenTheirScreens() throws Exception {
        home.activity.findViewById(R.id.surveyCardStartButton).performClick();
        // The survey intent carries the survey's id among its extras.
        assertTrue(extras(started(home.activity, SurveyActivity.class)).contains("301"));
        home.activity.findViewById(R.id.leaseRenewalDetailsButton).performClick();
        started(home.activity, LeaseRenewalChooseTermActivity.class);
        home.activity.findViewById(R.id.leaseRenewalOfferStartButton).performClick();
        // The renewal offer intent carries the offer's id among its extras.
        assertTrue(extras(started(home.activity, LeaseRenewalOfferActivity.class)).contains("601"));
        home.activity.findViewById(R.id.moveInReportStartButton).performClick();
        started(home.activity, MoveInReportRoomActivity.class);
    }
}

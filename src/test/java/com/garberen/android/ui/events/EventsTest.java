/*
 * Exercises the events screens end to end against the test server, signed in as one resident
 * before each test. The open helpers build EventsActivity from a calendar id or an intent, then
 * poll until some text appears, laying the window out on each poll. openEvent clicks a list row
 * and polls the same way, so each step waits for the server's reply before the next assertion. The
 * activity and root fields are set by open and read by every later helper, so open must run first
 * in each test. RSVPs are read from the server's stored rsvps list through rsvp, and tracked
 * actions through TestHost.interaction.
 */
package com.garberen.android.ui.events;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static com.garberen.android.ui.reservations.ReservableSpacesTest.layOut;
import static com.garberen.android.ui.reservations.ReservableSpacesTest.rowWithText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.model.feed.EventMessagable;
import com.garberen.android.payment.PaymentBottomSheetFragment;
import com.garberen.bakerblock.R;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class EventsTest extends ServerTest {
    /**
     * Set by each open call and replaced after a recreate, so helpers always read the current
     * activity.
     */
    private EventsActivity activity;
    private View root;

    @Before
    public void start() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
    }

    private void open(String calendarId, String shownText) throws Exception {
        open(EventsActivity.Companion.createIntent(Application.getInstance(), calendarId), shownText);
    }

    /**
     * Returns the controller so a test can recreate the activity. Layout runs inside the poll
     * because the shown text is searched in the laid-out view tree, and rows appear only after a
     * layout pass.
     */
    private ActivityController<EventsActivity> open(Intent intent, String shownText) throws Exception {
        ActivityController<EventsActivity> controller = Robolectric.buildActivity(EventsActivity.class, intent).setup();
        activity = controller.get();
        root = activity.getWindow().getDecorView();
        waitUntil(() -> {
            layOut(root);
            return texts(root).contains(shownText);
        });
        return controller;
    }

    private Intent fromMessage(String eventId) {
        // Only the event id varies between tests; the other values of the message are fixed.
        return EventsActivity.Companion.createMessagableIntent(Application.getInstance(), new EventMessagable("1", eventId, "41", null, null, null, null));
    }

    private void openEvent(String name, String shownText) throws Exception {
        // Layout, then idle, then layout again: idling the main looper lets posted list updates
        // run, and the second layout turns them into rows that rowWithText can find.
        layOut(root);
        shadowOf(Looper.getMainLooper()).idle();
        layOut(root);
        rowWithText(root, name).performClick();
        waitUntil(() -> {
            layOut(root);
            return texts(root).contains(shownText);
        });
    }

    private boolean listShown() {
        View list = activity.findViewById(R.id.eventsListRecycler);
        // The list can be absent from the window while a details fragment replaces it, so a null
        // view counts as not shown.
        return list != null && list.isShown();
    }

    private JsonObject rsvp() {
        // Null when the server holds no RSVP; otherwise the first one stored, which is the only
        // one these tests create.
        return server.list("rsvps").size() == 0 ? null : server.list("rsvps").get(0).getAsJsonObject();
    }

    @Test
    public void rsvpWithAGuestThenCancelAndAddToCalendar() throws Exception {
        // Waiting for Wine Tasting proves the calendar list has loaded before any row is clicked.
        open("41", "Wine Tasting");
        openEvent("Courtyard Yoga", "Bring a mat; all levels welcome.");
        assertTrue(texts(root).contains("12 spots left"));

        activity.findViewById(R.id.eventDetailsRsvpButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment details = activity.getSupportFragmentManager().findFragmentById(R.id.eventsContent);
        // The guest choices open as a child fragment of the details fragment under this tag, so
        // they are found through the details' child manager rather than the activity's.
        Fragment guests = details.getChildFragmentManager().findFragmentByTag("guest_options_dialog");
        ViewGroup list = guests.getView().findViewById(R.id.bsGuestOptionsList);
        View meAndGuest = null;
        // Matches the option by its exact text. If nothing matches, meAndGuest stays null and the
        // click below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("Me and one guest".equals(((TextView) list.getChildAt(i)).getText().toString())) meAndGuest = list.getChildAt(i);
        }
        assertTrue(texts(list).contains("Just me"));
        meAndGuest.performClick();
        // A changed RSVP brings the calendar's list back, with the success dialog over it.
        waitUntil(() -> rsvp() != null && listShown());
        // The server stored the chosen guest option 52 and the event id 901.
        assertEquals("52", rsvp().get("guest_option_id").getAsString());
        assertEquals("901", rsvp().get("event_id").getAsString());
        assertEquals(activity.getString(R.string.events_dialog_rsvp_success_title), ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        openEvent("Courtyard Yoga", "Bring a mat; all levels welcome.");
        waitUntil(() -> {
            View cancel = activity.findViewById(R.id.eventDetailsCancelButton);
            return cancel != null && cancel.isShown();
        });
        // After an RSVP only the cancel button shows; once cancelled, the RSVP button returns,
        // which the wait further down checks.
        assertFalse(activity.findViewById(R.id.eventDetailsRsvpButton).isShown());

        activity.findViewById(R.id.eventDetailsCancelButton).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Cancelling needs the confirm dialog's positive action. The wait then checks both that
        // the server dropped the RSVP and that the list came back.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> rsvp() == null && listShown());
        openEvent("Courtyard Yoga", "Bring a mat; all levels welcome.");
        waitUntil(() -> activity.findViewById(R.id.eventDetailsRsvpButton).isShown());

        activity.findViewById(R.id.eventDetailsAddToCalendarButton).performClick();
        // Add to calendar starts an ACTION_EDIT intent titled with the event's name. Separately it
        // reports an add_event_to_calendar interaction, which is polled for because it reaches the
        // server later than the intent starts.
        Intent calendar = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("Courtyard Yoga", calendar.getStringExtra(CalendarContract.Events.TITLE));
        waitUntil(() -> TestHost.interaction(server, "add_event_to_calendar") != null);
        JsonObject tracked = TestHost.interaction(server, "add_event_to_calendar");
        assertEquals("901", tracked.get("object_id").getAsString());
        assertEquals("101", tracked.get("user_id").getAsString());
    }

    @Test
    public void paidEventRsvpSendsTheChosenPurchaseOption() throws Exception {
        open("41", "Wine Tasting");
        // Wine Tasting is a paid event: its RSVP button opens the purchase options fragment, not
        // the guest choices.
        openEvent("Wine Tasting", "Six wines from the Finger Lakes.");
        activity.findViewById(R.id.eventDetailsRsvpButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layOut(root);
        Fragment options = activity.getSupportFragmentManager().findFragmentByTag("FRAG_TAG_EVENT_PAYMENT");
        assertTrue(texts(options.getView()).contains("Event price: $20.00"));
        options.getView().findViewById(R.id.purchaseOptionsNextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The payment sheet is a child fragment of the options fragment, found by its tag once the
        // Next click has been idled through.
        PaymentBottomSheetFragment sheet = (PaymentBottomSheetFragment) options.getChildFragmentManager().findFragmentByTag("FRAG_TAG_PAYMENTS_BOTTOM_SHEET");
        String shown = texts(sheet.getView());
        assertTrue(shown, shown.contains("Purchase Single ticket"));
        // Either form of the instructor line passes.
        assertTrue(shown.contains("Instructor: Sam Ortiz") || shown.contains("Sam Ortiz"));
        assertTrue(shown.contains("Card on file with the building"));
        assertTrue(shown.contains("Complete RSVP"));
        sheet.getView().findViewById(R.id.bsPaymentCompleteButton).performClick();
        waitUntil(() -> rsvp() != null);
        // The server stores the id of the purchase option chosen on the options screen, 65.
        assertEquals("65", rsvp().get("purchase_option_id").getAsString());
        waitUntil(this::listShown);
        // Once the list is back, the options fragment has been removed.
        assertFalse(options.isAdded());
    }

    @Test
    public void nonMembersEventOpensItsWebPage() throws Exception {
        open("41", "Members' Gala");
        // A non-members event opens a web page in place of the details screen, and no RSVP is
        // written.
        rowWithText(root, "Members' Gala").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.eventsContent);
        assertTrue(page instanceof WebViewFragment);
        WebView web = page.getView().findViewById(R.id.webViewFragmentWebView);
        assertEquals("https://www.example.com/gala/membership", shadowOf(web).getLastLoadedUrl());
        assertEquals(0, server.list("rsvps").size());
        // A mailto link in the page goes to a mail app with its address as the recipient.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:gala@example.com");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertArrayEquals(new String[] {"gala@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void anEventFromAMessageOpensOnceAndARemovedOneShowsTheCalendar() throws Exception {
        // For event id 999 the screen ends on the calendar list rather than a details page.
        open(fromMessage("999"), "Wine Tasting");
        assertTrue(listShown());

        ActivityController<EventsActivity> controller = open(fromMessage("901"), "Bring a mat; all levels welcome.");
        // Recreated, e.g. on rotation, it keeps the one event screen, so Back still closes it.
        controller.recreate();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // One back-stack entry means recreation did not push the details screen a second time.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Bring a mat; all levels welcome."));
    }

    @Test
    public void aPaidRsvpOnAnEventFromAMessageKeepsOneEventScreen() throws Exception {
        // Opened from a message, the details screen is the only entry, and the paid RSVP flow
        // below must not add another.
        open(fromMessage("902"), "Six wines from the Finger Lakes.");
        activity.findViewById(R.id.eventDetailsRsvpButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layOut(root);
        Fragment options = activity.getSupportFragmentManager().findFragmentByTag("FRAG_TAG_EVENT_PAYMENT");
        options.getView().findViewById(R.id.purchaseOptionsNextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PaymentBottomSheetFragment sheet = (PaymentBottomSheetFragment) options.getChildFragmentManager().findFragmentByTag("FRAG_TAG_PAYMENTS_BOTTOM_SHEET");
        sheet.getView().findViewById(R.id.bsPaymentCompleteButton).performClick();
        waitUntil(() -> rsvp() != null);
        // The payment form goes back to the one event screen, now RSVP'd, and Back closes it.
        waitUntil(() -> {
            View cancel = activity.findViewById(R.id.eventDetailsCancelButton);
            return cancel != null && cancel.isShown();
        });
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(texts(root).contains("Six wines from the Finger Lakes."));
        // With that single entry, Back finishes the activity instead of showing a list.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weeklyCalendarPagesThroughItsWeeks() throws Exception {
        // Calendar 42 is weekly and shows three week pages, starting on the first.
        open("42", "Spin Class");
        ViewPager pager = activity.findViewById(R.id.weeklyEventsWeekViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        View firstPage = pager.getChildAt(0);
        // The first page has no left chevron, since there is no earlier week.
        assertFalse(firstPage.findViewById(R.id.weekChevronLeft).isShown());
        firstPage.findViewById(R.id.weekChevronRight).performClick();
        // idleFor lets the pager's page change finish before the current item is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        Calendar monday = Calendar.getInstance();
        while (monday.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) monday.add(Calendar.DAY_OF_MONTH, -1);
        assertTrue(texts(root).contains("Week of " + new SimpleDateFormat("MMM d", Locale.US).format(monday.getTime())));
    }
}

/*
 * Tests the lease renewal offer screen, opened by offer id, against the server held by ServerTest
 * after signing in. openOffer opens offer 601 and waits for its price to appear, because the offer
 * loads after the screen is set up. The tests cover renewing with an option and confirming the
 * dialog, declining into a survey, the toolbar item that writes to management, and an unknown id
 * that closes the screen.
 */
package com.garberen.android.ui.leaserenewaloffers;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.ui.messages.NewMessageActivity;
import com.garberen.android.ui.survey.SurveyActivity;
import com.garberen.bakerblock.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LeaseRenewalOfferTest extends ServerTest {
    /**
     * Set by open and read by shown and every test, so open or openOffer must run first.
     */
    private LeaseRenewalOfferActivity activity;

    @Before
    public void start() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
    }

    /**
     * Returns as soon as setup finishes, before the offer has arrived from the server.
     */
    private void open(String offerId) {
        Intent intent = LeaseRenewalOfferActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), offerId);
        activity = Robolectric.buildActivity(LeaseRenewalOfferActivity.class, intent).setup().get();
    }

    private String shown() {
        return texts(activity.getWindow().getDecorView());
    }

    private void openOffer() throws Exception {
        open("601");
        // "$2,400" marks that the offer's options have rendered.
        waitUntil(() -> shown().contains("$2,400"));
    }

    @Test
    public void choosingAnOptionRenewsAndConfirms() throws Exception {
        openOffer();
        assertTrue(shown(), shown().contains("Ada"));
        assertTrue(shown().contains("Unit 4B"));
        assertTrue(shown().contains("18 months"));
        // Renew stays disabled until an option row is chosen.
        assertFalse(activity.findViewById(R.id.leaseRenewalOfferButtonRenewLease).isEnabled());
        ((ViewGroup) activity.findViewById(R.id.leaseRenewalOfferOptionsLayout)).getChildAt(1).performClick();
        // Idling the main looper runs the work posted by the row click before Renew is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.leaseRenewalOfferButtonRenewLease).isEnabled());
        activity.findViewById(R.id.leaseRenewalOfferButtonRenewLease).performClick();

        // The confirmation dialog appears only after the server has answered the selection.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        String text = texts(dialog.getWindow().getDecorView());
        assertTrue(text, text.contains("Thanks for letting us know"));
        assertTrue(text.contains("Management will send your new lease to sign."));
        // Choosing the row at index 1 of offer 601 stores renewing true, option 612 and residency
        // 801 in the offer's selection. After that, user 101's record no longer has a
        // lease_renewal_offer field.
        JsonObject selection = server.find("lease_renewal_offers", "601").getAsJsonObject("selection");
        assertTrue(selection.get("renewing").getAsBoolean());
        assertEquals("612", selection.get("lease_renewal_offer_option_id").getAsString());
        assertEquals("801", selection.get("residency_id").getAsString());
        assertFalse(server.find("users", "101").has("lease_renewal_offer"));
        // The positive button closes the screen, which shows only after the looper runs the posted
        // dismissal.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningOpensTheOffersSurvey() throws Exception {
        openOffer();
        // Declining stores renewing false with a JSON null option id, finishes the screen and
        // starts the survey with id 302.
        activity.findViewById(R.id.leaseRenewalOfferButtonDoNotRenew).performClick();
        waitUntil(activity::isFinishing);
        Intent survey = shadowOf(activity).getNextStartedActivity();
        assertEquals(SurveyActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals("302", survey.getStringExtra("com.garberen.android.extras.survey_id"));
        JsonObject selection = server.find("lease_renewal_offers", "601").getAsJsonObject("selection");
        assertFalse(selection.get("renewing").getAsBoolean());
        assertTrue(selection.get("lease_renewal_offer_option_id").isJsonNull());
    }

    @Test
    public void theMenuWritesToManagementAboutTheOffer() throws Exception {
        openOffer();
        Toolbar toolbar = activity.findViewById(R.id.basicToolbar);
        // performIdentifierAction runs the menu item's handler directly, without opening the
        // overflow menu.
        toolbar.getMenu().performIdentifierAction(R.id.menuItemSendLeaseRenewalOfferQuestions, 0);
        Intent message = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewMessageActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("601", message.getStringExtra("com.garberen.android.extras.lease_renewal_offer_id"));
    }

    @Test
    public void anUnknownOfferIsToastedAndClosed() throws Exception {
        // Unknown offer 699 produces the "no longer available" toast and closes the screen rather
        // than showing an empty offer.
        open("699");
        waitUntil(activity::isFinishing);
        assertEquals("This offer is no longer available.", ShadowToast.getTextOfLatestToast());
    }
}

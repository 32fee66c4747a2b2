/*
 * Tests the activation-code screen for user 101 against the test server, which keeps the issued
 * PIN under activation_pins. Each test builds the screen from an intent carrying that user id. It
 * then submits a PIN through the code field and the Next button, and waits for either a started
 * activity or the server's message in the window text.
 */
package com.garberen.android.ui.firsttimeuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.api.buildings.BuildingsApi;
import com.garberen.android.ui.home.myunit.HomeActivity;
import com.garberen.bakerblock.R;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivationCodeTest extends ServerTest {
    private ActivationCodeActivity activity;

    @Before
    public void start() throws Exception {
        Intent intent = new Intent(Application.getInstance(), ActivationCodeActivity.class).putExtra("userId", "101");
        activity = Robolectric.buildActivity(ActivationCodeActivity.class, intent).setup().get();
    }

    private String issuedPin() {
        // Reads the PIN the server holds at the moment of the call, so after a resend it returns
        // the new one.
        return server.find("activation_pins", "user:101").get("pin").getAsString();
    }

    private void submit(String pin) {
        ((EditText) activity.findViewById(R.id.activation_code)).setText(pin);
        activity.findViewById(R.id.next_button).performClick();
    }

    @Test
    public void theIssuedPinGivesASessionAndOpensHome() throws Exception {
        submit(issuedPin());
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Success also stores the current user, whose first name comes from the server.
        assertEquals("Ada", Application.getInstance().getCurrentUser().getFirstName());
        // The session's token is one the server accepts, and the PIN is used up.
        boolean[] accepted = {false};
        // A buildings fetch runs with the new session. The first lambda sets the flag on success
        // and the second ignores failure, so the wait below ends only if the token is accepted.
        BuildingsApi.INSTANCE.fetch(() -> {
            accepted[0] = true;
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
        waitUntil(() -> accepted[0]);
        // The PIN that was used is gone from the server's store.
        assertNull(server.find("activation_pins", "user:101"));
    }

    @Test
    public void aWrongPinShowsTheServersError() throws Exception {
        submit("000000");
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("The activation code is incorrect."));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void resendIssuesANewPinAndSaysSo() throws Exception {
        String old = issuedPin();
        activity.findViewById(R.id.resend_code_button).performClick();
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.resend_activation_code_request_received)));
        // Resend replaces the stored PIN, and the new one then opens home.
        assertNotEquals(old, issuedPin());
        submit(issuedPin());
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

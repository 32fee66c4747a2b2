/*
 * Drives the lease renewal screens against the server held by ServerTest, signing in as one
 * resident before each test. The main test chooses a term, reads the agreement, ticks the
 * checkbox, signs the pad and submits. Each later screen is built by hand from the intent the
 * earlier one started for a result, and those results are then fed back so each screen finishes in
 * turn. The other tests build the signature screen directly to cover the not-renewing id, a
 * cleared pad, a second signature that is refused, and a gateway that answers with an HTML error
 * page.
 */
package com.garberen.android.ui.leaserenewal;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.ui.messages.NewMessageActivity;
import com.garberen.bakerblock.R;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs every test under Robolectric's native graphics mode, so views draw through real graphics
 * code rather than the legacy shadows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeaseRenewalTest extends ServerTest {
    @Before
    public void start() throws Exception {
        // Runs before each test. The agreement's token header and the renewals stored on the
        // server are checked against this signed-in session.
        TestHost.signIn("ada@example.com", "secret-ada");
    }

    /**
     * Builds the signature screen straight from its companion factory for the given option id,
     * skipping the choose and agreement screens. setup() carries the activity through create,
     * start and resume, so its views exist on return.
     */
    private static LeaseRenewalSignatureActivity signatureFor(String termOptionId) {
        Intent intent = LeaseRenewalSignatureActivity.Companion.create(RuntimeEnvironment.getApplication(), termOptionId);
        return Robolectric.buildActivity(LeaseRenewalSignatureActivity.class, intent).setup().get();
    }

    @Test
    public void choosingATermReadingAndSigningRenewsTheLease() throws Exception {
        LeaseRenewalChooseTermActivity choose = Robolectric.buildActivity(LeaseRenewalChooseTermActivity.class).setup().get();
        String shown = texts(choose.getWindow().getDecorView());
        // The whole screen text is passed as the failure message, so a missing option shows what
        // was actually rendered.
        assertTrue(shown, shown.contains("12 months at $2,400") && shown.contains("24 months at $2,350") && shown.contains("I will not renew"));

        choose.findViewById(R.id.leaseRenewalAskQuestionButton).performClick();
        // getNextStartedActivity consumes this intent, so the later
        // getNextStartedActivityForResult call sees only the intent started by Next.
        Intent ask = shadowOf(choose).getNextStartedActivity();
        assertEquals(NewMessageActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(choose.getString(R.string.lease_renewal_message_subject_ask_question), ask.getStringExtra("com.garberen.android.extras.subject"));

        // Next stays disabled until a term radio button is picked.
        assertFalse(choose.findViewById(R.id.leaseRenewalNextButton).isEnabled());
        ((RadioButton) ((ViewGroup) choose.findViewById(R.id.leaseTermRadioGroup)).getChildAt(1)).performClick();
        assertTrue(choose.findViewById(R.id.leaseRenewalNextButton).isEnabled());
        choose.findViewById(R.id.leaseRenewalNextButton).performClick();
        // The intent recorded with its request code is kept, because receiveResult at the end
        // needs the same intent to route the result back to this screen.
        Intent toAgreement = shadowOf(choose).getNextStartedActivityForResult().intent;

        LeaseRenewalAgreementActivity agreement = Robolectric.buildActivity(LeaseRenewalAgreementActivity.class, toAgreement).setup().get();
        WebView web = agreement.findViewById(R.id.leaseRenewalAgreementWebView);
        // Clicking the radio child at index 1 yields option id 502. That id shows up in this URL,
        // built from the endpoint plus the API path, and again in the stored renewal below.
        assertEquals(Application.getInstance().getEndpoint() + "api/lease_renewals/agreement_webview?id=502", shadowOf(web).getLastLoadedUrl());
        // The WebView load carries the session token in the X-Mobile-Doorman-Token header, not in
        // the URL.
        assertEquals(Application.getInstance().getToken(), shadowOf(web).getLastAdditionalHttpHeaders().get("X-Mobile-Doorman-Token"));
        // Sign stays disabled until the understand checkbox is ticked.
        assertFalse(agreement.findViewById(R.id.leaseRenewalAgreementSignButton).isEnabled());
        ((CheckBox) agreement.findViewById(R.id.leaseRenewalUnderstandCheckbox)).setChecked(true);
        agreement.findViewById(R.id.leaseRenewalAgreementSignButton).performClick();
        Intent toSignature = shadowOf(agreement).getNextStartedActivityForResult().intent;

        LeaseRenewalSignatureActivity signature = Robolectric.buildActivity(LeaseRenewalSignatureActivity.class, toSignature).setup().get();
        assertTrue(texts(signature.getWindow().getDecorView()).contains(signature.getString(R.string.lease_renewal_signature_text)));
        // Submit is disabled while the pad is empty and becomes enabled once a stroke has been
        // drawn on it.
        assertFalse(signature.findViewById(R.id.leaseRenewalSignatureSubmitButton).isEnabled());
        TestHost.sign(signature.findViewById(R.id.leaseRenewalSignaturePad));
        assertTrue(signature.findViewById(R.id.leaseRenewalSignatureSubmitButton).isEnabled());
        signature.findViewById(R.id.leaseRenewalSignatureSubmitButton).performClick();

        // The screen only starts finishing once the submit has been answered, which is why this
        // waits instead of asserting right away.
        waitUntil(signature::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signature).getResultCode());
        assertEquals(signature.getString(R.string.lease_renewal_message_success), ShadowToast.getTextOfLatestToast());
        // get(0) assumes each test starts with no stored renewals, which the size check of 1 in
        // the refusal test also relies on.
        JsonObject stored = server.list("lease_renewals").get(0).getAsJsonObject();
        assertEquals("502", stored.get("lease_term_option_id").getAsString());
        assertTrue(stored.get("renewing").getAsBoolean());
        // Only non-emptiness of the uploaded signature's URL is checked, not its form.
        assertFalse(stored.get("signature_url").getAsString().isEmpty());

        // Feeding RESULT_OK back with the same intent makes the agreement screen finish with
        // RESULT_OK too, passing success up the chain.
        shadowOf(agreement).receiveResult(toSignature, Activity.RESULT_OK, null);
        assertTrue(agreement.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(agreement).getResultCode());
        // The choose screen likewise finishes on receiving RESULT_OK. Its own result code is not
        // checked.
        shadowOf(choose).receiveResult(toAgreement, Activity.RESULT_OK, null);
        assertTrue(choose.isFinishing());
    }

    @Test
    public void notRenewingIsSignedAsSuch() throws Exception {
        // The id "-1" stands for not renewing: the screen shows the no-renew signature text, and
        // the server stores renewing as false.
        LeaseRenewalSignatureActivity signature = signatureFor("-1");
        assertTrue(texts(signature.getWindow().getDecorView()).contains(signature.getString(R.string.lease_renewal_signature_text_no_renew)));
        TestHost.sign(signature.findViewById(R.id.leaseRenewalSignaturePad));
        signature.findViewById(R.id.leaseRenewalSignatureSubmitButton).performClick();

        waitUntil(signature::isFinishing);
        JsonObject stored = server.list("lease_renewals").get(0).getAsJsonObject();
        assertEquals("-1", stored.get("lease_term_option_id").getAsString());
        assertFalse(stored.get("renewing").getAsBoolean());
    }

    @Test
    public void aClearedPadCannotBeSubmittedAndARefusalKeepsTheScreen() throws Exception {
        LeaseRenewalSignatureActivity first = signatureFor("501");
        View pad = first.findViewById(R.id.leaseRenewalSignaturePad);
        TestHost.sign(pad);
        // The hint under the pad hides once a stroke exists. Clear brings the hint back and
        // disables submit again.
        assertFalse(first.findViewById(R.id.leaseRenewalSignaturePadHint).isShown());
        first.findViewById(R.id.leaseRenewalSignatureClearButton).performClick();
        assertFalse(first.findViewById(R.id.leaseRenewalSignatureSubmitButton).isEnabled());
        assertTrue(first.findViewById(R.id.leaseRenewalSignaturePadHint).isShown());
        TestHost.sign(pad);
        first.findViewById(R.id.leaseRenewalSignatureSubmitButton).performClick();
        // The first signature for option 501 is accepted and ends the screen.
        waitUntil(first::isFinishing);

        // The renewal is signed: a second signature (an older screen left open) is refused.
        LeaseRenewalSignatureActivity again = signatureFor("501");
        // The second submit for the same option is refused by the server. The refusal toast
        // arrives asynchronously, the screen stays open and still only one renewal is stored.
        TestHost.sign(again.findViewById(R.id.leaseRenewalSignaturePad));
        again.findViewById(R.id.leaseRenewalSignatureSubmitButton).performClick();
        waitUntil(() -> "There is no lease renewal to sign.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertEquals(1, server.list("lease_renewals").size());
    }

    @Test
    public void anErrorPageInsteadOfAMessageShowsTheNetworkError() throws Exception {
        // The screen is created before the endpoint changes. The submit still reaches the gateway,
        // so the endpoint is read when the request is made.
        LeaseRenewalSignatureActivity signature = signatureFor("501");
        // A gateway in front of the server answers the submit with its own HTML page.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] page = "<html><body>Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            // Status 502 with the page length as its content length. The body is HTML rather than
            // the expected message, and the app reports it with the generic network_error_message.
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        // The trailing slash is kept because request paths are appended directly to the endpoint.
        Application.getInstance().setEndpoint("http://127.0.0.1:" + gateway.getAddress().getPort() + "/");
        TestHost.sign(signature.findViewById(R.id.leaseRenewalSignaturePad));
        signature.findViewById(R.id.leaseRenewalSignatureSubmitButton).performClick();
        waitUntil(() -> signature.getString(R.string.network_error_message).equals(ShadowToast.getTextOfLatestToast()));
        // stop(0) closes the gateway at once without waiting for open exchanges.
        gateway.stop(0);
        // A failed submit leaves the screen open so the resident can retry.
        assertFalse(signature.isFinishing());
    }
}

/*
 * Checks the hidden endpoint dialog on the login screen by moving the app from one stub server to
 * another and then proving the next sign-in reaches the new one. The test runs without ServerTest
 * and manages its own servers: the first supplies only the starting endpoint and is stopped early,
 * while the server field holds the new one, which the @After method stops.
 */
package com.garberen.android.ui.login;

import static org.junit.Assert.assertEquals;
import static com.garberen.android.TestHost.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garberen.android.Application;
import com.garberen.android.TestHost;
import com.garberen.android.api.Api;
import com.garberen.android.ui.home.myunit.HomeActivity;
import com.garberen.bakerblock.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EndpointDialogTest {
    private StubServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theHiddenDialogSwitchesAppNameAndEndpointForTheNextRequest() throws Exception {
        StubServer old = TestHost.startServer();
        // Read after the first server starts. The dialog must show this value prefilled.
        String oldEndpoint = Application.getInstance().getEndpoint();
        server = new StubServer();
        String newEndpoint = server.start();
        // Stopping the old server before signing in means a successful sign-in can only come from
        // the new endpoint.
        old.stop();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Clicking the secret_hax_view opens the endpoint dialog.
        activity.findViewById(R.id.secret_hax_view).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText appName = dialog.getCustomView().findViewById(R.id.appNameInput);
        EditText endpoint = dialog.getCustomView().findViewById(R.id.endpointInput);
        // The dialog opens prefilled with the current app name and endpoint.
        assertEquals("bakerblock", appName.getText().toString());
        assertEquals(oldEndpoint, endpoint.getText().toString());
        // QA fills only the endpoint field with the endpoint_hax_qa_endpoint string. Clear then
        // empties both fields.
        dialog.getCustomView().findViewById(R.id.qaButton).performClick();
        assertEquals(activity.getString(R.string.endpoint_hax_qa_endpoint), endpoint.getText().toString());
        dialog.getCustomView().findViewById(R.id.clearButton).performClick();
        assertEquals("", appName.getText().toString());
        assertEquals("", endpoint.getText().toString());

        appName.setText("gardencourt");
        endpoint.setText(newEndpoint);
        // The positive button applies both values at once. The Retrofit base URL is rebuilt as the
        // endpoint plus "api/", so an endpoint ending in "/" gives a base URL ending in "/api/".
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("gardencourt", Application.getInstance().getAppName());
        assertEquals(newEndpoint, Application.getInstance().getEndpoint());
        assertEquals(newEndpoint + "api/", Api.retrofit().baseUrl().toString());

        // The old server is gone: only the new endpoint can answer the sign-in.
        activity.emailEdit.setText("ada@example.com");
        activity.passwordEdit.setText("secret-ada");
        shadowOf(activity).clickMenuItem(R.id.action_signin);
        // Waits for Home to start. peek leaves the intent in place for the get that follows.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}

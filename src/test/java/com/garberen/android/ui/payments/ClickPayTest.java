/*
 * Checks that the payment screen opens its web view on the signed-in resident's redirect address
 * with the session token added.
 */
package com.garberen.android.ui.payments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.bakerblock.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ClickPayTest extends ServerTest {
    @Test
    public void theClickPayPageLoadsWithTheResidentsAddressAndToken() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        Application app = Application.getInstance();
        ClickPayActivity screen = Robolectric.buildActivity(ClickPayActivity.class,
                ClickPayActivity.Companion.createIntent(app, app.getCurrentUser().getClickpayRedirectUrl())).setup().get();
        WebView page = screen.findViewById(R.id.paymentsWebview);
        // The expected address is the fixture's fixed redirect with the token from Application
        // appended as the auth_token query parameter.
        assertEquals("https://clickpay.residentportal.example/sso?auth_token=" + app.getToken(), shadowOf(page).getLastLoadedUrl());
    }
}

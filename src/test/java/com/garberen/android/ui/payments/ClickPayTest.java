package com.garberen.android.ui.payments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.garberen.android.Application;
import com.garberen.android.TestHost;
import com.garberen.bakerblock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ClickPayTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = TestHost.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theClickPayPageLoadsWithTheResidentsAddressAndToken() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        Application app = Application.getInstance();
        ClickPayActivity screen = Robolectric.buildActivity(ClickPayActivity.class,
                ClickPayActivity.Companion.createIntent(app, app.getCurrentUser().getClickpayRedirectUrl())).setup().get();
        WebView page = screen.findViewById(R.id.paymentsWebview);
        assertEquals("https://clickpay.residentportal.example/sso?auth_token=" + app.getToken(), shadowOf(page).getLastLoadedUrl());
    }
}

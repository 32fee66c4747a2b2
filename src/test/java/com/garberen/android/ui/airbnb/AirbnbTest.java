/*
 * Drives the Airbnb screens under Robolectric against the test server from ServerTest, with a
 * resident signed in before each test. Each test builds an activity and reads what its web view
 * last loaded through the Robolectric shadow. Where the page content matters, fetch replays that
 * request with OkHttp to check the server's page body. The reauthorization test also calls the web
 * view client directly with an app-scheme link, then checks the OAuth intent that was started and
 * that the screen finishes.
 */
package com.garberen.android.ui.airbnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.bakerblock.R;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AirbnbTest extends ServerTest {
    @Before
    public void start() throws Exception {
        // Every test here runs as this resident, so the server answers the calendar and
        // access-denied pages for this account.
        TestHost.signIn("ada@example.com", "secret-ada");
    }

    /** What the server answers the web view's request, with the headers the web view sent. */
    private static String fetch(WebView page) throws Exception {
        // Robolectric does not fetch pages, so the last loaded URL and its extra headers are sent
        // again by hand with a new OkHttp client. The try-with-resources closes the response once
        // its body has been read.
        Request.Builder request = new Request.Builder().url(shadowOf(page).getLastLoadedUrl());
        for (Map.Entry<String, String> header : shadowOf(page).getLastAdditionalHttpHeaders().entrySet()) request.header(header.getKey(), header.getValue());
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void theCalendarComesFromTheAppsEndpointAndReauthorizationGoesToAirbnb() throws Exception {
        AirbnbActivity screen = Robolectric.buildActivity(AirbnbActivity.class, AirbnbActivity.Companion.createIntent(Application.getInstance())).setup().get();
        WebView page = screen.findViewById(R.id.airbnbCalendarWebView);
        assertEquals(Application.getInstance().getEndpoint() + "api/airbnb/calendar", shadowOf(page).getLastLoadedUrl());
        assertTrue(fetch(page).contains("Sunny room in Baker Block"));

        // The page's client is asked directly about the app-scheme reauth link. A true result
        // means the app handles the link itself instead of the web view loading it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "garberen-bakerblock://airbnb_reauth"));
        Intent oauth = shadowOf(screen).getNextStartedActivity();
        // Only the prefix up to the bar after the state value 101 is compared. The data string is
        // passed as the assertion message so a mismatch shows the whole URL.
        assertTrue(oauth.getDataString(), oauth.getDataString().startsWith("https://www.airbnb.example/oauth2/auth?client_id=bakerblock&state=101|"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theAccessDeniedLinkOpensTheAccessDeniedPage() throws Exception {
        // The screen is opened straight from the deep link instead of createIntent, and the
        // assertion below shows it then loads the access-denied endpoint rather than the calendar.
        Intent denied = new Intent(Intent.ACTION_VIEW, Uri.parse("garberen-bakerblock://airbnb_access_denied"));
        AirbnbActivity screen = Robolectric.buildActivity(AirbnbActivity.class, denied).setup().get();
        WebView page = screen.findViewById(R.id.airbnbCalendarWebView);
        assertEquals(Application.getInstance().getEndpoint() + "api/airbnb/access_denied", shadowOf(page).getLastLoadedUrl());
        assertTrue(fetch(page).contains("Airbnb access was denied."));
    }

    @Test
    public void anOverrideTileLoadsItsOwnPage() {
        // No server round trip is checked here: the override screen loads the URL passed in its
        // intent exactly as given.
        AirbnbOverrideWebViewActivity screen = Robolectric.buildActivity(AirbnbOverrideWebViewActivity.class,
                AirbnbOverrideWebViewActivity.Companion.createIntent(Application.getInstance(), "Our Airbnb", "https://www.airbnb.example/rooms/42")).setup().get();
        assertEquals("https://www.airbnb.example/rooms/42", shadowOf((WebView) screen.findViewById(R.id.airbnbOverrideWebView)).getLastLoadedUrl());
    }
}

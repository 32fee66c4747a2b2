/*
 * Checks which My Unit cards appear for two residents and what they show, and that pull to refresh
 * follows edits made to the test server's JSON. Every check reads the whole screen's text through
 * MyUnitScreen.shown and puts that text in the failure message.
 */
package com.garberen.android.ui.home.myunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.garberen.android.ServerTest;
import com.garberen.bakerblock.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

public class MyUnitCardsTest extends ServerTest {
    @Test
    public void everyAllowedCardShowsTheResidentsDataAndPullToRefreshFollowsTheServer() throws Exception {
        MyUnitScreen home = new MyUnitScreen("ada@example.com", "secret-ada");
        String shown = home.shown();
        // One expected text for each card the first resident is allowed, from survey and rent
        // through guests, reservations, packages and maintenance.
        for (String text : new String[]{"Resident Satisfaction", "Rent for June", "$2,400.00", "Charles Babbage", "Rosa Diaz",
                "Party Room", "2 Bike", "Hallway light flickers", "UPS", "Bathroom fan is noisy", "Dishwasher does not drain"}) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        assertTrue(home.activity.findViewById(R.id.leaseRenewalDetailsButton).isShown());
        assertTrue(home.activity.findViewById(R.id.leaseRenewalOfferStartButton).isShown());
        assertTrue(home.activity.findViewById(R.id.moveInReportStartButton).isShown());

        JsonObject ada = server.find("users", "101");
        // A new package and a removed feature are written straight into the server's copy of the
        // user; the screen changes only after the refresh.
        ada.getAsJsonArray("packages").add(JsonParser.parseString("{\"id\": \"502\", \"user_id\": \"101\", \"vendor\": \"FedEx\", "
                + "\"description\": \"Flat envelope\", \"size\": \"small\", \"created_at\": \"2024-05-06T10:00:00.000-0400\"}"));
        // Removing the surveys feature must drop the survey card on the next refresh.
        ada.getAsJsonArray("allowed_app_features").remove(JsonParser.parseString("\"surveys\""));
        home.pullToRefresh();

        assertTrue(home.shown().contains("FedEx"));
        assertFalse(home.shown().contains("Resident Satisfaction"));
    }

    @Test
    public void cardsOfFeaturesNotAllowedAreLeftOutAndEmptyCardsSayTheyAreEmpty() throws Exception {
        MyUnitScreen home = new MyUnitScreen("grace@example.com", "secret-grace");
        String shown = home.shown();
        for (String title : new String[]{"Rent", "Guests", "Authorized Entrants", "Reservations"}) {
            // The trailing newline makes the check match a card title on its own line, so a title
            // such as Rent does not match longer text like Rent for June.
            assertFalse(title + " in\n" + shown, shown.contains(title + "\n"));
        }
        View packages = home.card("Packages");
        // A card with nothing to show sits in the inactive layout, not the active one.
        assertEquals(R.id.inactiveCardsLayout, ((View) packages.getParent()).getId());
        assertEquals("No packages waiting for you.", ((TextView) packages.findViewById(R.id.myUnitCardEmptyText)).getText().toString());
        assertTrue(packages.findViewById(R.id.myUnitCardEmptyText).isShown());
        assertEquals("No open maintenance requests.",
                ((TextView) home.card("Maintenance Requests").findViewById(R.id.myUnitCardEmptyText)).getText().toString());
    }

    @Test
    public void aFailedRefreshKeepsTheCardsAndStopsTheSpinner() throws Exception {
        MyUnitScreen home = new MyUnitScreen("ada@example.com", "secret-ada");
        // With the server stopped the refresh fails; pullToRefresh still returns once the spinner
        // stops, and the earlier cards must remain.
        server.stop();
        home.pullToRefresh();
        assertTrue(home.shown().contains("Charles Babbage"));
    }
}

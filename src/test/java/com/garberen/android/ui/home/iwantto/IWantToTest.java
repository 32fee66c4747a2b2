/*
 * Checks the action sheet that routes a signed-in user to other screens. Tapping each action on a
 * fresh sheet closes the sheet and starts the screen it belongs to. The payments-portal action
 * instead opens an https link once a browser is registered. A second test signs in a user with
 * fewer allowed features and checks that only two actions remain visible. tap() builds a new
 * activity each time because a tap finishes the sheet.
 */
package com.garberen.android.ui.home.iwantto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.ui.authorizedentrants.NewAuthorizedEntrantActivity;
import com.garberen.android.ui.authorizedentrants.NewVisitorActivity;
import com.garberen.android.ui.home.bulletin.CreateCommunityPostActivity;
import com.garberen.android.ui.maintenancerequests.MaintenanceRequestActivity;
import com.garberen.android.ui.payments.ClickPayActivity;
import com.garberen.android.ui.pets.PetListActivity;
import com.garberen.android.ui.reservations.ReservableSpacesActivity;
import com.garberen.bakerblock.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IWantToTest extends ServerTest {
    /** Taps the action on a fresh screen (a tap closes it) and returns what it started. */
    private Intent tap(int action) {
        // A new sheet is needed for every tap, since the one tapped before is already finishing.
        IWantToActivity screen = Robolectric.buildActivity(IWantToActivity.class).setup().get();
        // isShown requires the view and all its ancestors to be visible, so this also catches a
        // hidden parent section.
        assertTrue(screen.findViewById(action).isShown());
        screen.findViewById(action).performClick();
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void eachActionOpensItsScreen() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        // Pairs each action id with the screen class it must start; the ids are boxed as Integer,
        // hence the casts below.
        Object[][] actions = {
                {R.id.iWantToActionMaintenanceRequest, MaintenanceRequestActivity.class},
                {R.id.iWantToActionBulletin, CreateCommunityPostActivity.class},
                {R.id.iWantToActionReservation, ReservableSpacesActivity.class},
                {R.id.iWantToActionPayment, ClickPayActivity.class},
                {R.id.iWantToActionVisitor, NewVisitorActivity.class},
                {R.id.iWantToActionAuthorizedEntrant, NewAuthorizedEntrantActivity.class},
                {R.id.iWantToActionRegisterPet, PetListActivity.class}};
        for (Object[] action : actions) {
            assertEquals(((Class<?>) action[1]).getName(), tap((Integer) action[0]).getComponent().getClassName());
        }

        // Registers a browser with a VIEW/DEFAULT/https intent filter so the portal's https link
        // resolves to an activity in the test package manager.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
        // The portal action starts a view intent whose data is the portal URL.
        assertEquals("https://portal.residences.example/pay", tap(R.id.iWantToActionPaymentsPortal).getDataString());
    }

    @Test
    public void onlyTheActionsOfAllowedFeaturesAreShown() throws Exception {
        // A second stub user, whose allowed features leave only maintenance requests and the
        // bulletin visible.
        TestHost.signIn("grace@example.com", "secret-grace");
        IWantToActivity screen = Robolectric.buildActivity(IWantToActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iWantToActionMaintenanceRequest).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iWantToActionBulletin).getVisibility());
        for (int hidden : new int[]{R.id.iWantToActionReservation, R.id.iWantToActionPaymentsPortal, R.id.iWantToActionPayment,
                R.id.iWantToActionVisitor, R.id.iWantToActionAuthorizedEntrant, R.id.iWantToActionRegisterPet}) {
            // GONE rather than INVISIBLE, so the hidden actions take no space in the layout.
            assertEquals(View.GONE, screen.findViewById(hidden).getVisibility());
        }
    }
}

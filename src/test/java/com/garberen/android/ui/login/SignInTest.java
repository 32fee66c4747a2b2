/*
 * Tests the login screen's sign-in against the server held by ServerTest, building a fresh
 * LoginActivity before each test. signIn fills both fields and triggers the action_signin menu
 * item. Each test then waits for a started activity or for an error on the password field,
 * covering success into Home, a wrong password, a stopped server, and field checks that fail
 * before any request is sent.
 */
package com.garberen.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.ui.home.myunit.HomeActivity;
import com.garberen.bakerblock.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SignInTest extends ServerTest {
    private LoginActivity activity;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signIn(String email, String password) {
        activity.emailEdit.setText(email);
        activity.passwordEdit.setText(password);
        // Clicking the menu item follows the same path as the toolbar's sign-in action.
        shadowOf(activity).clickMenuItem(R.id.action_signin);
    }

    @Test
    public void rightCredentialsOpenHomeWithTheResidentsCards() throws Exception {
        signIn("ada@example.com", "secret-ada");
        // peek does not consume the intent, so getNextStartedActivity below still returns it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // A successful sign-in also stores the current user in the Application.
        assertEquals("Ada", Application.getInstance().getCurrentUser().getFirstName());
        // The sign-in counts as opening the app.
        waitUntil(() -> TestHost.interaction(server, "open_app") != null);
        // The open_app interaction is recorded for user 101.
        assertEquals("101", TestHost.interaction(server, "open_app").get("user_id").getAsString());

        // Home is built from the started intent. Its cards load afterwards, so the test waits for
        // "UPS" before checking "4B".
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        waitUntil(() -> texts(screen.getWindow().getDecorView()).contains("UPS"));
        assertTrue(texts(screen.getWindow().getDecorView()).contains("4B"));
    }

    @Test
    public void wrongPasswordIsShownOnThePasswordField() throws Exception {
        signIn("ada@example.com", "wrong");
        // Both a wrong password and a connection failure are reported on the password field, not
        // the email field.
        waitUntil(() -> activity.passwordEdit.getError() != null);
        assertEquals("The email and password combination is incorrect.", activity.passwordEdit.getError().toString());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void noServerIsAConnectionProblem() throws Exception {
        // Stopping the server before sign-in turns the request into the connection-problem message
        // rather than a credential error.
        server.stop();
        signIn("ada@example.com", "secret-ada");
        waitUntil(() -> activity.passwordEdit.getError() != null);
        assertEquals("There was a problem connecting to the server.", activity.passwordEdit.getError().toString());
    }

    @Test
    public void emptyPasswordAndEmailWithoutAtAreRefusedBeforeAnyRequest() {
        signIn("ada.example.com", "");
        // Both errors are set synchronously by the click. Idling the looper afterwards lets any
        // posted work run before the test confirms that nothing started.
        assertEquals(activity.getString(R.string.error_invalid_email), activity.emailEdit.getError().toString());
        assertEquals(activity.getString(R.string.error_field_required), activity.passwordEdit.getError().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}

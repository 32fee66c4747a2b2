package com.garberen.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garberen.android.Application;
import com.garberen.android.ui.home.myunit.HomeActivity;
import com.garberen.bakerblock.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private StubServer server;
    private LoginActivity activity;

    @Before
    public void start() throws Exception {
        server = new StubServer();
        Application.getInstance().setEndpoint(server.start());
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void signIn(String email, String password) {
        activity.emailEdit.setText(email);
        activity.passwordEdit.setText(password);
        shadowOf(activity).clickMenuItem(R.id.action_signin);
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void texts(View view, StringBuilder into) {
        if (view instanceof TextView) into.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void rightCredentialsOpenHomeWithTheResidentsCards() throws Exception {
        signIn("ada@example.com", "secret-ada");
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Ada", Application.getInstance().getCurrentUser().getFirstName());

        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        StringBuilder shown = new StringBuilder();
        waitUntil(() -> {
            shown.setLength(0);
            texts(screen.getWindow().getDecorView(), shown);
            return shown.indexOf("UPS") >= 0;
        });
        assertTrue(shown.toString(), shown.indexOf("4B") >= 0);
    }

    @Test
    public void wrongPasswordIsShownOnThePasswordField() throws Exception {
        signIn("ada@example.com", "wrong");
        waitUntil(() -> activity.passwordEdit.getError() != null);
        assertEquals("The email and password combination is incorrect.", activity.passwordEdit.getError().toString());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void noServerIsAConnectionProblem() throws Exception {
        server.stop();
        signIn("ada@example.com", "secret-ada");
        waitUntil(() -> activity.passwordEdit.getError() != null);
        assertEquals("There was a problem connecting to the server.", activity.passwordEdit.getError().toString());
    }

    @Test
    public void emptyPasswordAndEmailWithoutAtAreRefusedBeforeAnyRequest() {
        signIn("ada.example.com", "");
        assertEquals(activity.getString(R.string.error_invalid_email), activity.emailEdit.getError().toString());
        assertEquals(activity.getString(R.string.error_field_required), activity.passwordEdit.getError().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}

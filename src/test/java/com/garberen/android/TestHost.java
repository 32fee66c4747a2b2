package com.garberen.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garberen.android.api.ApiRequest;
import com.garberen.android.api.user.TokenRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import stubs.server.StubServer;

/** What the tests share: the stand-in server, a signed-in resident, waiting on the main looper. */
public final class TestHost {
    private TestHost() {
    }

    /** Starts the stand-in server and points the app's endpoint at it. */
    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer();
        Application.getInstance().setEndpoint(server.start());
        return server;
    }

    /** Signs in through the app's own token request, as the sign-in screen does. */
    public static void signIn(String email, String password) throws Exception {
        // An array, because the callback can only capture effectively final locals but has to set
        // the flag.
        boolean[] done = {false};
        new TokenRequest(email, password, new ApiRequest.ApiRequestCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                Application.getInstance().setSession(json);
                done[0] = true;
            }

            @Override
            public void onFailure(Integer status, String message, ApiRequest request, JSONObject response) {
                // Whichever thread this is thrown on, done stays false, so waitUntil fails the
                // test.
                throw new AssertionError("sign-in failed: " + status + " " + message);
            }
        }).execute();
        waitUntil(() -> done[0]);
    }

    /** Runs the main looper until the condition holds (10 s at most), then asserts it. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms, about 10 s: the sleep gives background work time, and idle() runs
        // what it posted to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a timeout fails with an assertion instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /** Draws a stroke on the pad as a finger would. */
    public static void sign(View pad) {
        // All events share the down time t, as one gesture does; moves come 16 ms apart.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten steps of 15 and 5 px from (20, 20) end at (170, 70), where the finger lifts.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 20 + i * 15, 20 + i * 5, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 170, 70, 0));
        // Runs whatever the pad posted while handling the stroke.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first app interaction with the action that the server stored, or null. */
    public static JsonObject interaction(StubServer server, String action) {
        for (JsonElement item : server.list("app_interactions")) {
            if (item.getAsJsonObject().get("action").getAsString().equals(action)) return item.getAsJsonObject();
        }
        return null;
    }

    /** The texts of the shown TextViews under the view, one a line. */
    public static String texts(View view) {
        StringBuilder into = new StringBuilder();
        collect(view, into);
        return into.toString();
    }

    private static void collect(View view, StringBuilder into) {
        // isShown checks ancestors too, so a hidden subtree adds nothing.
        if (!view.isShown()) return;
        // Each text ends with a newline, so a contains() check can still match across two views.
        if (view instanceof TextView) into.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }
}

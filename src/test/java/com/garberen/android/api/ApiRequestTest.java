/*
 * Runs real request classes against the StubServer that ServerTest starts, pumping the main looper
 * until a callback fires. Answer records whichever callback came. The tests cover a sign-in and
 * user fetch, a 401, a 200 answer that still fails, and a stopped server.
 */
package com.garberen.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.api.user.CurrentUserRequest;
import com.garberen.android.api.user.TokenRequest;
import com.garberen.android.api.user.UserLookupByPhoneRequest;
import com.garberen.android.model.UserInfo;

import org.json.JSONObject;
import org.junit.Test;

public class ApiRequestTest extends ServerTest {
    /** Records the one answer a request gets. */
    static class Answer implements ApiRequest.ApiRequestCallback {
        /**
         * Set by either callback; run polls it.
         */
        boolean done;
        JSONObject success;
        Integer status;
        String message;
        /**
         * The failure's response body, kept for tests that read it.
         */
        JSONObject json;

        @Override
        public void onSuccess(JSONObject json) {
            success = json;
            done = true;
        }

        @Override
        public void onFailure(Integer status, String message, ApiRequest request, JSONObject response) {
            this.status = status;
            this.message = message;
            this.json = response;
            done = true;
        }
    }

    /**
     * Polls every 20 ms for at most 500 rounds, about 10 s, idling the main looper each time so
     * that posted callbacks run. Then it asserts that a callback came.
     */
    private static Answer run(ApiRequest request, Answer answer) throws InterruptedException {
        request.execute();
        for (int i = 0; i < 500 && !answer.done; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no callback", answer.done);
        return answer;
    }

    @Test
    public void signsInAndFetchesTheCurrentUser() throws Exception {
        Answer token = new Answer();
        run(new TokenRequest("ada@example.com", "secret-ada", token), token);
        assertNotNull(token.success.getString("auth_token"));
        // Storing the token answer as the session is what fills getCurrentUser.
        Application.getInstance().setSession(token.success);
        assertEquals("Ada", Application.getInstance().getCurrentUser().getFirstName());

        Answer current = new Answer();
        run(new CurrentUserRequest(current), current);
        assertEquals("ada@example.com", current.success.getJSONObject("user").getString("email"));
        assertNotNull(current.success.getJSONObject("app_config"));
    }

    @Test
    public void wrongPasswordIsAFailureWithItsStatus() throws Exception {
        Answer answer = new Answer();
        run(new TokenRequest("ada@example.com", "wrong", answer), answer);
        assertNull(answer.success);
        // The rejected sign-in reports the HTTP status as an Integer.
        assertEquals(Integer.valueOf(401), answer.status);
        assertNotNull(answer.message);
    }

    @Test
    public void successFalseInA200AnswerIsAFailure() throws Exception {
        Answer answer = new Answer();
        run(new UserLookupByPhoneRequest(new UserInfo("9995550000"), answer), answer);
        // A 200 status still reaches onFailure here, and the body comes through as the response
        // JSON.
        assertEquals(Integer.valueOf(200), answer.status);
        assertEquals("Baker Block", answer.json.getJSONArray("available_buildings").getJSONObject(0).getString("name"));
    }

    @Test
    public void noServerIsAFailureWithoutStatus() throws Exception {
        // With no server listening, the failure carries a null status.
        server.stop();
        Answer answer = new Answer();
        run(new TokenRequest("ada@example.com", "secret-ada", answer), answer);
        assertNull(answer.success);
        assertNull(answer.status);
    }
}

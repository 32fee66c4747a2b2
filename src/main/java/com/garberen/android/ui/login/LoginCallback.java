/*
 * Receives the token request result. On success it hides the overlay, passes the response JSON to
 * Application.setSession, opens the home screen and finishes the login screen so back does not
 * return to it. On failure, a null status code means no response came back. Any non-null status,
 * whatever its value, is shown as a wrong email and password.
 */
package com.garberen.android.ui.login;

import com.garberen.android.Application;
import com.garberen.android.api.ApiRequest;
import com.garberen.android.ui.home.myunit.HomeActivity;

import org.json.JSONObject;

class LoginCallback implements ApiRequest.ApiRequestCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.loadingIndicator.hide();
        Application.getInstance().setSession(response);
        activity.startActivity(HomeActivity.createIntent(activity));
        activity.finish();
    }

    @Override
    public void onFailure(Integer statusCode, String rawResponse, ApiRequest request, JSONObject errorResponse) {
        activity.loadingIndicator.hide();
        if (statusCode != null) {
            // The server answered with an error status
            activity.passwordEdit.setError("The email and password combination is incorrect.");
        } else {
            // No response from the server
            activity.passwordEdit.setError("There was a problem connecting to the server.");
        }
        // The password field is focused so its error popup is visible.
        activity.passwordEdit.requestFocus();
    }
}

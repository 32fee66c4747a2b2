/*
 * Collects an activation code and submits it along with a user id and a user request id. On
 * success it stores the returned session and replaces itself with the home screen. Both ids are
 * taken from the starting intent when present and saved to AppPreferences; otherwise they are read
 * back from there, so screens that open this one without extras still have them. The listener
 * classes read the package-private fields directly. The activity is also the callback for the code
 * check, so each reply hides the overlay and re-enables the next button that the submit listener
 * showed and disabled.
 */
package com.garberen.android.ui.firsttimeuser;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.garberen.android.AppPreferences;
import com.garberen.android.Application;
import com.garberen.android.api.ApiRequest;
import com.garberen.android.ui.home.myunit.HomeActivity;
import com.garberen.android.ui.views.ProgressOverlay;
import com.garberen.bakerblock.R;

import org.json.JSONObject;

public class ActivationCodeActivity extends AppCompatActivity implements ApiRequest.ApiRequestCallback {

    private EditText activationCodeField;
    /**
     * Package-private so SubmitActivationCodeListener, ResendCodeClickListener and
     * ResendCodeCallback can reach the button, overlay and ids.
     */
    Button nextButton;
    Button resendCodeButton;
    ProgressOverlay loadingIndicator;
    String userId;
    String userRequestId;

    final String getActivationCode() {
        return activationCodeField.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_code);
        Intent startingIntent = getIntent();
        userId = startingIntent.getStringExtra("userId");
        // A non-null extra overwrites the stored id. A missing extra falls back to the stored
        // value, which may itself be null and is then passed on to the requests as is.
        if (userId != null) {
            AppPreferences.setUserId(userId);
        } else {
            userId = AppPreferences.getUserId();
        }
        userRequestId = startingIntent.getStringExtra("userRequestId");
        if (userRequestId != null) {
            AppPreferences.setUserRequestId(userRequestId);
        } else {
            userRequestId = AppPreferences.getUserRequestId();
        }
        loadingIndicator = new ProgressOverlay(this);
        activationCodeField = findViewById(R.id.activation_code);
        nextButton = findViewById(R.id.next_button);
        resendCodeButton = findViewById(R.id.resend_code_button);
        nextButton.setOnClickListener(new SubmitActivationCodeListener(this));
        resendCodeButton.setOnClickListener(new ResendCodeClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        Application.sendScreenView("Activation Code");
    }

    @Override
    public void onSuccess(JSONObject json) {
        loadingIndicator.hide();
        nextButton.setEnabled(true);
        // The session is stored before HomeActivity starts, and finish() removes this screen so
        // back does not return to it.
        Application.getInstance().setSession(json);
        Intent intent = HomeActivity.createIntent(this);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailure(Integer httpStatus, final String reason, ApiRequest request, JSONObject json) {
        loadingIndicator.hide();
        nextButton.setEnabled(true);
        // LENGTH_INDEFINITE keeps the server's reason on screen until it is dismissed or replaced.
        final Snackbar snackbar = Snackbar.make(activationCodeField, reason, Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
    }

}

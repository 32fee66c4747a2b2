/*
 * First-time sign-in screen that asks for a phone number and looks it up with
 * UserLookupByPhoneRequest, sent by PhoneNextClickListener with this activity as the callback. A
 * successful lookup with a user_id goes to activation code entry. A failure reported with HTTP 200
 * goes to the full-info form with the entered digits and any available buildings. Any other
 * failure shows the reason in a snackbar. The link button opens activation code entry directly,
 * relying on stored ids.
 */
package com.garberen.android.ui.firsttimeuser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.garberen.android.Application;
import com.garberen.android.api.ApiRequest;
import com.garberen.android.model.UserInfo;
import com.garberen.android.ui.views.ProgressOverlay;
import com.garberen.bakerblock.R;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstTimeUserPhoneActivity extends AppCompatActivity implements ApiRequest.ApiRequestCallback {

    private EditText phoneField;
    private EditText countryCodeField;
    Button nextButton;
    ProgressOverlay loadingIndicator;

    /**
     * PhoneNumberFormattingTextWatcher inserts spaces, brackets and dashes as the user types, so
     * every non-digit is stripped before use. For example, "(212) 555-0199" becomes "2125550199".
     */
    private String getPhoneDigits() {
        return phoneField.getText().toString().replaceAll("\\D", "");
    }

    final UserInfo createPhoneRequest() {
        return new UserInfo(getPhoneDigits());
    }

    final boolean isTestNumber() {
        String phoneDigits = getPhoneDigits();
        return phoneDigits.equals("0005551234");
    }

    /**
     * Accepts exactly 8 or 10 digits after stripping; any other length, including 0, sets an error
     * on the field. The country code field is hidden and never read, so no prefix is counted.
     */
    final boolean validatePhone() {
        boolean proceed;
        String phoneDigits = getPhoneDigits();
        int length = phoneDigits.length();
        proceed = (length == 10 || length == 8);
        if (!proceed) {
            phoneField.setError("Invalid phone number");
        }
        return proceed;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_time_user_phone);
        loadingIndicator = new ProgressOverlay(this);
        phoneField = findViewById(R.id.phone_number);
        phoneField.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        TextView plusTextView = findViewById(R.id.plus);
        countryCodeField = findViewById(R.id.country_code);
        plusTextView.setVisibility(View.GONE);
        countryCodeField.setVisibility(View.GONE);
        nextButton = findViewById(R.id.next_button);
        nextButton.setOnClickListener(new PhoneNextClickListener(this));
        final Button activationCodeLink = findViewById(R.id.activation_code_link);
        if (activationCodeLink != null) {
            activationCodeLink.setOnClickListener(new ActivationLinkClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Application.sendScreenView("Login Phone");
    }

    @Override
    public void onSuccess(JSONObject json) {
        loadingIndicator.hide();
        nextButton.setEnabled(true);
        try {
            // getString throws when user_id is absent. The exception is caught and printed,
            // leaving the user on this screen with the button already re-enabled.
            String userId = json.getString("user_id");
            Intent intent = new Intent(this, ActivationCodeActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
            finish();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(Integer httpStatus, final String reason, ApiRequest request, JSONObject json) {
        loadingIndicator.hide();
        nextButton.setEnabled(true);
        // httpStatus may be null, so it is checked before comparing. A 200 reported as a failure
        // is the only case that opens the full-info form. The buildings extra is the array's JSON
        // text, or "" when available_buildings is missing, which the form then parses to a
        // prompt-only list.
        if (httpStatus != null && httpStatus.equals(HttpURLConnection.HTTP_OK)) {
            String phone = getPhoneDigits();
            Intent intent = new Intent(this, FirstTimeUserFullInfoActivity.class);
            intent.putExtra("com.garberen.android.extras.phone_number", phone);
            String buildings = "";
            JSONArray buildingArray = json.optJSONArray("available_buildings");
            if (buildingArray != null) {
                buildings = buildingArray.toString();
            }
            intent.putExtra("com.garberen.android.extras.buildings", buildings);
            startActivity(intent);
            finish();
        } else {
            final Snackbar snackbar = Snackbar.make(phoneField, reason, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

}

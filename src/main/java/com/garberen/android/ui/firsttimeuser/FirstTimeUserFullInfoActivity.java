/*
 * Gathers name, email, unit number and, when there is a choice, a building for a phone number that
 * the phone screen passed in. Buildings arrive as a JSON string extra and are turned into
 * BuildingChoice entries behind a prompt entry. FullInfoSubmitListener validates the fields,
 * builds a UserInfo and sends a UserLookupRequest with this activity as the callback. The reply
 * decides whether the user goes to activation code entry or to the waiting-for-management screen.
 * Back and the toolbar home button both return to a fresh phone screen instead of popping the
 * stack.
 */
package com.garberen.android.ui.firsttimeuser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.garberen.android.Application;
import com.garberen.android.api.ApiRequest;
import com.garberen.android.model.BuildingChoice;
import com.garberen.android.model.UserInfo;
import com.garberen.android.ui.views.ProgressOverlay;
import com.garberen.bakerblock.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstTimeUserFullInfoActivity extends AppCompatActivity implements ApiRequest.ApiRequestCallback {

    private EditText firstNameField;
    private EditText lastNameField;
    private EditText emailField;
    private EditText unitNumberField;
    private String phoneNumber;
    private Spinner buildingSpinner;
    private boolean buildingRequired;
    Button nextButton;
    ProgressOverlay loadingIndicator;

    /**
     * Runs every check rather than stopping at the first failure, so each empty field shows its
     * error at once. Each failure also requests focus, and the last failing check wins. Because
     * first name is checked last, focus ends on first name if it is empty, else on last name, then
     * email, then unit, then the building spinner.
     */
    final boolean validateFields() {
        boolean proceed = true;
        if (buildingRequired && (getSelectedBuildingId() == null)) {
            // The selected view is the prompt row, cast to TextView so the error icon shows on the
            // spinner itself.
            TextView tv = (TextView) buildingSpinner.getSelectedView();
            tv.setError(getString(R.string.error_field_required));
            buildingSpinner.requestFocus();
            proceed = false;
        }
        if (TextUtils.isEmpty(getUnitNumber())) {
            unitNumberField.setError(getString(R.string.error_field_required));
            unitNumberField.requestFocus();
            proceed = false;
        }
        if (TextUtils.isEmpty(getEmail())) {
            emailField.setError(getString(R.string.error_field_required));
            emailField.requestFocus();
            proceed = false;
        }
        if (TextUtils.isEmpty(getLastName())) {
            lastNameField.setError(getString(R.string.error_field_required));
            lastNameField.requestFocus();
            proceed = false;
        }
        if (TextUtils.isEmpty(getFirstName())) {
            firstNameField.setError(getString(R.string.error_field_required));
            firstNameField.requestFocus();
            proceed = false;
        }
        return proceed;
    }

    private String getEmail() {
        return emailField.getText().toString();
    }

    private String getFirstName() {
        return firstNameField.getText().toString();
    }

    private String getLastName() {
        return lastNameField.getText().toString();
    }

    /**
     * Returns null when the spinner is not in use. When it is in use, it also returns null while
     * the prompt entry is selected. Parsed buildings get optString ids, which are "" rather than
     * null when missing, so only the prompt counts as unselected.
     */
    private String getSelectedBuildingId() {
        if (buildingRequired) {
            return ((BuildingChoice)buildingSpinner.getSelectedItem()).getId();
        } else {
            return null;
        }
    }

    private String getUnitNumber() {
        return unitNumberField.getText().toString();
    }

    final UserInfo createUserInfo() {
        return new UserInfo(getFirstName(), getLastName(), getEmail(), getUnitNumber(), getSelectedBuildingId(), phoneNumber);
    }

    /**
     * Starts a new phone screen and finishes this one, discarding what was typed here.
     */
    private void goToPhoneScreen() {
        Intent intent = new Intent(this, FirstTimeUserPhoneActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        goToPhoneScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_time_user_full_info);
        Intent startingIntent = getIntent();
        // The phone number is only shown in the prompt and forwarded in UserInfo; no check here
        // guards against it being null.
        phoneNumber = startingIntent.getStringExtra("com.garberen.android.extras.phone_number");
        List<BuildingChoice> availableBuildings = new ArrayList<>();
        availableBuildings.add(new BuildingChoice(getString(R.string.prompt_select_building), null));
        String buildingList = startingIntent.getStringExtra("com.garberen.android.extras.buildings");
        // The phone screen passes "" when the reply had no building array. JSONArray then throws
        // JSONException, which is caught, leaving only the prompt entry. For example, a reply with
        // [{"name":"North","id":"7"}] yields two entries: the prompt, then North with id "7".
        try {
            JSONArray jsonArray = new JSONArray(buildingList);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String buildingName = jsonObject.optString("name");
                String buildingId = jsonObject.optString("id");
                availableBuildings.add(new BuildingChoice(buildingName, buildingId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TextView prompt = findViewById(R.id.full_info_prompt);
        if (prompt != null) {
            prompt.setText(getString(R.string.full_info_prompt, phoneNumber));
        }
        firstNameField = findViewById(R.id.first_name);
        lastNameField = findViewById(R.id.last_name);
        emailField = findViewById(R.id.email_address);
        unitNumberField = findViewById(R.id.unit_number);
        loadingIndicator = new ProgressOverlay(this);
        buildingSpinner = findViewById(R.id.building_spinner);
        BuildingSpinnerAdapter buildingSpinnerAdapter = new BuildingSpinnerAdapter(this, R.layout.building_item_spinner_item_view, availableBuildings);
        buildingSpinner.setAdapter(buildingSpinnerAdapter);
        // Only show the building spinner when there are at least 2 buildings to choose from (the first entry is the prompt).
        buildingRequired = availableBuildings.size() > 2;
        if (buildingRequired) {
            buildingSpinner.setVisibility(View.VISIBLE);
        }
        nextButton = findViewById(R.id.next_button);
        nextButton.setOnClickListener(new FullInfoSubmitListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            goToPhoneScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Application.sendScreenView("Login More Info");
    }

    /**
     * optString returns "" for a missing key. So a non-empty user_id goes to code entry, and
     * anything else goes to the waiting screen with user_request_id, possibly "". finish() runs
     * before startActivity, so this screen is not kept on the back stack.
     */
    @Override
    public void onSuccess(JSONObject json) {
        loadingIndicator.hide();
        nextButton.setEnabled(true);
        String userId = json.optString("user_id");
        String userRequestId = json.optString("user_request_id");
        Intent intent;
        if (!TextUtils.isEmpty(userId)) {
            intent = new Intent(this, ActivationCodeActivity.class);
            intent.putExtra("userId", userId);
        } else {
            intent = new Intent(this, FirstTimeUserWaitingForManagementActivity.class);
            intent.putExtra("userRequestId", userRequestId);
        }
        finish();
        startActivity(intent);
    }

    @Override
    public void onFailure(Integer httpStatus, final String reason, ApiRequest request, JSONObject json) {
        loadingIndicator.hide();
        nextButton.setEnabled(true);
        // If the layout has no coordinator_layout, the failure reason is not shown at all; only
        // the overlay and button are reset.
        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinator_layout);
        if (coordinatorLayout != null) {
            Snackbar.make(coordinatorLayout, reason, Snackbar.LENGTH_LONG).show();
        }
    }

}

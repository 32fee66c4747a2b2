package com.garberen.android.ui.firsttimeuser;

import android.content.Intent;
import android.view.View;

import com.garberen.android.api.user.UserLookupByPhoneRequest;
import com.garberen.android.ui.login.LoginActivity;

/**
 * Handles the phone screen's next button. Nothing happens unless the digits pass validatePhone.
 * The fixed test number skips the lookup entirely and leaves the phone screen open behind the
 * login screen.
 */
class PhoneNextClickListener implements View.OnClickListener {

    final FirstTimeUserPhoneActivity activity;

    PhoneNextClickListener(FirstTimeUserPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.validatePhone()) {
            if (activity.isTestNumber()) {
                // The fixed test number goes straight to the regular login screen.
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            } else {
                // Disabling next until the activity's callback re-enables it prevents a second
                // lookup from being sent while one is in flight.
                activity.loadingIndicator.show();
                activity.nextButton.setEnabled(false);
                new UserLookupByPhoneRequest(activity.createPhoneRequest(), activity).execute();
            }
        }
    }

}

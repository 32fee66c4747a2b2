/*
 * Opens the activation code screen from the phone screen with no extras, so that screen falls back
 * to the ids stored in AppPreferences. The phone screen is not finished and stays behind it.
 */
package com.garberen.android.ui.firsttimeuser;

import android.content.Intent;
import android.view.View;

class ActivationLinkClickListener implements View.OnClickListener {

    private final FirstTimeUserPhoneActivity activity;

    ActivationLinkClickListener(final FirstTimeUserPhoneActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, ActivationCodeActivity.class);
        activity.startActivity(intent);
    }

}

/*
 * Click listener for the first-time-user link. It starts FirstTimeUserPhoneActivity without
 * finishing login, so back returns to the login form.
 */
package com.garberen.android.ui.login;

import android.content.Intent;
import android.view.View;

import com.garberen.android.ui.firsttimeuser.FirstTimeUserPhoneActivity;

class OpenFirstTimeUserClickListener implements View.OnClickListener {
    final LoginActivity activity;

    OpenFirstTimeUserClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent firstTimeUserIntent = new Intent(activity, FirstTimeUserPhoneActivity.class);
        activity.startActivity(firstTimeUserIntent);
    }
}

/*
 * Click listener for the activation-code link. It starts ActivationCodeActivity without finishing
 * login, so back returns to the login form.
 */
package com.garberen.android.ui.login;

import android.content.Intent;
import android.view.View;

import com.garberen.android.ui.firsttimeuser.ActivationCodeActivity;

class OpenActivationCodeClickListener implements View.OnClickListener {
    final LoginActivity activity;

    OpenActivationCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent activationIntent = new Intent(activity, ActivationCodeActivity.class);
        activity.startActivity(activationIntent);
    }
}

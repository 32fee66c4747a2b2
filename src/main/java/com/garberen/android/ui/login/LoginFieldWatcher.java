/*
 * One watcher is shared by the email and password fields. All three callbacks rerun
 * updateSignInButton, which reads the fields' current text. beforeTextChanged still sees the old
 * text, but the later calls correct the state.
 */
package com.garberen.android.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

// Enable the sign-in button when both fields have text.
class LoginFieldWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginFieldWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSignInButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.updateSignInButton();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateSignInButton();
    }
}

/*
 * Editor action listener on the password field. An IME_NULL action, which Android reports for the
 * Enter key, runs attemptLogin and consumes the event. Other actions return false so default
 * handling continues.
 */
package com.garberen.android.ui.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SubmitOnEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    SubmitOnEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_NULL) {
            activity.attemptLogin();
            return true;
        }
        return false;
    }
}

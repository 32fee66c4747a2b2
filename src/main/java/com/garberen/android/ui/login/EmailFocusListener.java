package com.garberen.android.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garberen.bakerblock.R;

// Validate the e-mail field whenever its focus changes
class EmailFocusListener implements View.OnFocusChangeListener {
    /**
     * Only marks an error; it never clears one. The error is cleared on the next attemptLogin.
     */
    final LoginActivity activity;

    EmailFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Assumes the listener is attached to an EditText, otherwise the cast fails.
        EditText email = (EditText)v;
        String emailStr = email.getText().toString();
        if (!TextUtils.isEmpty(emailStr)) {
            // Don't show for empty string - we already do that after clicking the button.
            if (activity.isInvalidEmail(emailStr)) {
                activity.emailEdit.setError(activity.getString(R.string.error_invalid_email));
            }
        }
    }
}

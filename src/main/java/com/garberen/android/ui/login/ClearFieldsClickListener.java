package com.garberen.android.ui.login;

import android.view.View;
import android.widget.EditText;

/**
 * Clears both dialog fields without saving. The first field is the dialog's app-name input, not a
 * login email.
 */
class ClearFieldsClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final EditText emailEdit;
    final EditText endpointEdit;

    ClearFieldsClickListener(
            LoginActivity activity,
            EditText emailEdit,
            EditText endpointEdit) {
        this.activity = activity;
        this.emailEdit = emailEdit;
        this.endpointEdit = endpointEdit;
    }

    @Override
    public void onClick(View v) {
        // Empty values are saved as-is if the dialog is confirmed afterwards.
        emailEdit.setText("");
        endpointEdit.setText("");
    }
}

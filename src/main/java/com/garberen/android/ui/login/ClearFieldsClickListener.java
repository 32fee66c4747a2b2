/*
 * Listener for the endpoint dialog's clear button that empties both inputs. Stored settings change
 * only if the positive button then runs EndpointDialogCallback, which saves the empty strings.
 */
package com.garberen.android.ui.login;

import android.view.View;
import android.widget.EditText;

/**
 * Clears both dialog fields without saving.
 */
class ClearFieldsClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final EditText appNameEdit;
    final EditText endpointEdit;

    ClearFieldsClickListener(
            LoginActivity activity,
            EditText appNameEdit,
            EditText endpointEdit) {
        this.activity = activity;
        this.appNameEdit = appNameEdit;
        this.endpointEdit = endpointEdit;
    }

    @Override
    public void onClick(View v) {
        appNameEdit.setText("");
        endpointEdit.setText("");
    }
}

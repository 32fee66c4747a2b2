/*
 * Positive-button handler for the endpoint dialog. It reads the app-name and endpoint inputs from
 * the dialog's custom view and saves both on the Application instance exactly as typed, empty
 * strings included.
 */
package com.garberen.android.ui.login;

import android.view.View;
import android.widget.EditText;

import com.garberen.android.Application;
import com.garberen.bakerblock.R;

class EndpointDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final LoginActivity activity;

    EndpointDialogCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // user clicked button
        View view = dialog.getCustomView();
        EditText appNameEdit = view.findViewById(R.id.appNameInput);
        EditText endpointEdit = view.findViewById(R.id.endpointInput);
        String newAppName = appNameEdit.getText().toString();
        Application.getInstance().setAppName(newAppName);
        String newEndpoint = endpointEdit.getText().toString();
        Application.getInstance().setEndpoint(newEndpoint);
    }
}

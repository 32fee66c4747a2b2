package com.garberen.android.ui.login;

import android.view.View;

// Hidden view that opens the endpoint settings dialog
class ShowEndpointDialogClickListener implements View.OnClickListener {
    /**
     * Click handler for the hidden view; it opens the endpoint dialog.
     */
    final LoginActivity activity;

    ShowEndpointDialogClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEndpointDialog();
    }
}

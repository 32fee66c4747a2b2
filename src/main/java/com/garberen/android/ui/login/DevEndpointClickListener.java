/*
 * Puts the dev endpoint string resource into the dialog's endpoint input; it is stored only if the
 * user then confirms the dialog.
 */
package com.garberen.android.ui.login;

import android.view.View;
import android.widget.EditText;

import com.garberen.bakerblock.R;

class DevEndpointClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final EditText endpointEdit;

    DevEndpointClickListener(LoginActivity activity, EditText endpointEdit) {
        this.activity = activity;
        this.endpointEdit = endpointEdit;
    }

    @Override
    public void onClick(View v) {
        endpointEdit.setText(R.string.endpoint_hax_dev_endpoint);
    }
}

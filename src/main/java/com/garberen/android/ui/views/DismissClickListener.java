/*
 * Closes the time range dialog without reporting a value; it backs the dialog's negative button.
 */
package com.garberen.android.ui.views;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final TimeRangePickerDialog dialog;

    DismissClickListener(TimeRangePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

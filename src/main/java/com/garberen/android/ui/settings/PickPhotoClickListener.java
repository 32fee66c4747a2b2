/*
 * Opens the image picker when checkPermissions reports storage read access. The request code 1002
 * it passes matches the case ChangePhotoActivity handles by launching the picker once access is
 * granted.
 */
package com.garberen.android.ui.settings;

import android.Manifest;
import android.view.View;

import com.garberen.android.Application;
import com.garberen.bakerblock.R;

class PickPhotoClickListener implements View.OnClickListener {

    final ChangePhotoActivity activity;

    PickPhotoClickListener(ChangePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (Application.getInstance().checkPermissions(activity, permissions, R.string.image_picker_permission, 1002)) {
            this.activity.photoView.launchPicker();
        }
    }
}

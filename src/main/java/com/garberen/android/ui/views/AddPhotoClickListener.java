/*
 * Starts the camera capture of the owning AddPhotoView on click, but only when the app's
 * permission check for camera and external storage access, with request code 1001, returns true;
 * the view's context must be an Activity.
 */
package com.garberen.android.ui.views;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.garberen.android.Application;
import com.garberen.bakerblock.R;

class AddPhotoClickListener implements View.OnClickListener {
    final AddPhotoView addPhotoView;

    AddPhotoClickListener(AddPhotoView addPhotoView) {
        this.addPhotoView = addPhotoView;
    }

    @Override
    public void onClick(View v) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (Application.getInstance().checkPermissions((Activity) addPhotoView.getContext(), permissions, R.string.camera_permission, 1001)) {
            addPhotoView.launchCamera();
        }
    }
}

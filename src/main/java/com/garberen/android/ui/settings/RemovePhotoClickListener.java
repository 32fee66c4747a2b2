/*
 * Removes the photo by calling ChangePhotoActivity.uploadPhoto with null, so the upload request
 * carries no image.
 */
package com.garberen.android.ui.settings;

import android.view.View;

class RemovePhotoClickListener implements View.OnClickListener {

    final ChangePhotoActivity activity;

    RemovePhotoClickListener(ChangePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.uploadPhoto(null);
    }
}

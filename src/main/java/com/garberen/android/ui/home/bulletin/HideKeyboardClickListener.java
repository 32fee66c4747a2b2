/*
 * Click listener that hides the soft keyboard through its activity; it is attached to the photo
 * view.
 */
package com.garberen.android.ui.home.bulletin;

import android.view.View;

class HideKeyboardClickListener implements View.OnClickListener {
    final CreateCommunityPostActivity activity;

    HideKeyboardClickListener(CreateCommunityPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
    }
}

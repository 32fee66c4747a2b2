/*
 * Passes every finished edit of the watched field on to
 * CreateCommunityPostActivity.updatePostButton and ignores the before and during callbacks.
 */
package com.garberen.android.ui.home.bulletin;

import android.text.Editable;
import android.text.TextWatcher;

// Enable the post button when both subject and description have text.
class PostFieldWatcher implements TextWatcher {
    final CreateCommunityPostActivity activity;

    PostFieldWatcher(CreateCommunityPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the edit is applied, so the activity reads the field's new text.
        activity.updatePostButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

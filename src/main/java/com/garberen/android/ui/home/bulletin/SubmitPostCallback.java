/*
 * Handles the result of posting to the bulletin. On success it hides the overlay, opens the
 * bulletin screen with a "submitted" message and finishes the composer. On failure the snackbar
 * superclass reports the error, then the overlay is hidden and the post item is enabled again.
 */
package com.garberen.android.ui.home.bulletin;

import android.content.Intent;
import android.view.View;

import com.garberen.android.api.ApiRequest;
import com.garberen.android.api.SnackbarErrorHandler;
import com.garberen.bakerblock.R;

import org.json.JSONObject;

class SubmitPostCallback extends SnackbarErrorHandler {
    final CreateCommunityPostActivity activity;

    SubmitPostCallback(CreateCommunityPostActivity activity, View mainLayout, int errorMessageResource) {
        super(mainLayout, errorMessageResource);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.loadingIndicator.hide();
        // Go to the bulletin screen and show the post submitted message
        Intent newIntent = BulletinActivity.createIntent(activity, R.string.msg_community_post_submitted);
        activity.startActivity(newIntent);
        activity.finish();
    }

    @Override
    public void onFailure(Integer statusCode, String rawResponse, ApiRequest request, JSONObject errorResponse) {
        // The superclass shows the error before the local UI is reset.
        super.onFailure(statusCode, rawResponse, request, errorResponse);
        activity.loadingIndicator.hide();
        activity.setPostButtonEnabled(true);
    }
}

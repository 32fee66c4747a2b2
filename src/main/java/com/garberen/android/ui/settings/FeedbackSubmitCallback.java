/*
 * Finishes a feedback submission for CreateFeedbackActivity and always hides its overlay first. On
 * success it opens SettingsActivity with a confirmation message resource and closes the feedback
 * screen. On failure it shows the message as an error on the input and focuses it, so the user can
 * edit and resend.
 */
package com.garberen.android.ui.settings;

import android.content.Intent;

import com.garberen.android.api.ApiRequest;
import com.garberen.android.ui.home.settings.SettingsActivity;
import com.garberen.bakerblock.R;

import org.json.JSONObject;

class FeedbackSubmitCallback implements ApiRequest.ApiRequestCallback {

    final CreateFeedbackActivity activity;

    FeedbackSubmitCallback(CreateFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        this.activity.loadingIndicator.hide();
        final Intent intent = SettingsActivity.createIntent(this.activity, R.string.feedback_submitted);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    @Override
    public void onFailure(Integer statusCode, String message, ApiRequest request, JSONObject errorData) {
        this.activity.loadingIndicator.hide();
        this.activity.feedbackInput.setError(message);
        this.activity.feedbackInput.requestFocus();
    }
}

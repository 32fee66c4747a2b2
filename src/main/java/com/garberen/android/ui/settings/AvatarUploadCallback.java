/*
 * Handles the avatar upload reply for ChangePhotoActivity and hides its loading overlay in both
 * outcomes. On success it stores the returned avatar URL on the current tenant and closes the
 * screen with RESULT_OK. On failure the base error handler reports the error and the screen stays
 * open.
 */
package com.garberen.android.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garberen.android.Application;
import com.garberen.android.api.ApiRequest;
import com.garberen.android.api.SnackbarErrorHandler;
import com.garberen.android.model.Tenant;
import com.garberen.android.util.CrashReporter;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback extends SnackbarErrorHandler {

    final ChangePhotoActivity activity;

    AvatarUploadCallback(ChangePhotoActivity activity, View rootView, int errorMessageResId) {
        super(rootView, errorMessageResId);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        this.activity.loadingIndicator.hide();

        final Tenant tenant = Application.getInstance().getCurrentUser();

        // A missing or non-string "avatar_url" is reported to the crash reporter, but the screen
        // still finishes with RESULT_OK.
        try {
            tenant.setAvatarUrl(data.getString("avatar_url"));
        } catch (final JSONException e) {
            CrashReporter.captureException(e);
            e.printStackTrace();
        }

        final Intent intent = new Intent();
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    @Override
    public void onFailure(Integer statusCode, String message, ApiRequest request, JSONObject errorData) {
        super.onFailure(statusCode, message, request, errorData);
        this.activity.loadingIndicator.hide();
    }
}

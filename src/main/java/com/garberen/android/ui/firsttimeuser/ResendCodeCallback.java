package com.garberen.android.ui.firsttimeuser;

import com.google.android.material.snackbar.Snackbar;
import com.garberen.android.api.ApiRequest;
import com.garberen.bakerblock.R;

import org.json.JSONObject;

/**
 * Separate callback for resend requests, so a resend reply never reaches
 * ActivationCodeActivity.onSuccess, which would open the home screen. It reaches the activity's
 * resend button through the click listener to anchor its snackbars. Success shows a fixed
 * confirmation for a long duration; failure shows the server's reason until dismissed. No overlay
 * or button state is touched.
 */
class ResendCodeCallback implements ApiRequest.ApiRequestCallback {

    final ResendCodeClickListener clickListener;

    ResendCodeCallback(ResendCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onSuccess(JSONObject json) {
        Snackbar snackbar = Snackbar.make(clickListener.activity.resendCodeButton, R.string.resend_activation_code_request_received, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void onFailure(Integer httpStatus, String reason, ApiRequest request, JSONObject json) {
        final Snackbar snackbar = Snackbar.make(clickListener.activity.resendCodeButton, reason, Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
    }

}

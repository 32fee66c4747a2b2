package com.garberen.android.ui.firsttimeuser;

import android.view.View;

import com.garberen.android.api.user.ResendActivationPinRequest;

/**
 * Sends a ResendActivationPinRequest with the activity's current ids, either of which may be null.
 * There is no overlay or disabled button here, so repeated taps send repeated requests.
 */
class ResendCodeClickListener implements View.OnClickListener {

    final ActivationCodeActivity activity;

    ResendCodeClickListener(ActivationCodeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        new ResendActivationPinRequest(activity.userId, activity.userRequestId, new ResendCodeCallback(this)).execute();
    }

}

package com.garberen.android.ui.firsttimeuser;

import android.view.View;

import com.garberen.android.api.user.CheckActivationPinRequest;

/**
 * Shows the overlay and disables next, then sends the entered code with both ids to
 * CheckActivationPinRequest, with no client-side check on the code. The activity is the callback,
 * so success stores the session and opens home.
 */
class SubmitActivationCodeListener implements View.OnClickListener {

    final ActivationCodeActivity activity;

    SubmitActivationCodeListener(ActivationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadingIndicator.show();
        activity.nextButton.setEnabled(false);
        new CheckActivationPinRequest(activity.userId, activity.userRequestId, activity.getActivationCode(), activity).execute();
    }

}

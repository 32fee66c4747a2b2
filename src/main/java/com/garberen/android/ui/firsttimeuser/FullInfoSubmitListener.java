package com.garberen.android.ui.firsttimeuser;

import android.view.View;

import com.garberen.android.api.user.UserLookupRequest;

/**
 * Validates the full-info form and, only when every field passes, shows the overlay and disables
 * next to prevent duplicate submits. It then sends a UserLookupRequest; the activity's onSuccess
 * and onFailure undo both UI changes.
 */
class FullInfoSubmitListener implements View.OnClickListener {

    final FirstTimeUserFullInfoActivity activity;

    FullInfoSubmitListener(FirstTimeUserFullInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.validateFields()) {
            activity.loadingIndicator.show();
            activity.nextButton.setEnabled(false);
            new UserLookupRequest(activity.createUserInfo(), activity).execute();
        }
    }

}

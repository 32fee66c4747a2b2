/*
 * Finishes the waiting screen and opens activation code entry with no extras, so that screen takes
 * its ids from AppPreferences. The intent is built from the activity before finish(), and
 * startActivity still works on the finishing activity.
 */
package com.garberen.android.ui.firsttimeuser;

import android.content.Intent;
import android.view.View;

class GotCodeClickListener implements View.OnClickListener {

    final FirstTimeUserWaitingForManagementActivity activity;

    GotCodeClickListener(FirstTimeUserWaitingForManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ActivationCodeActivity.class);
        activity.finish();
        activity.startActivity(intent);
    }

}

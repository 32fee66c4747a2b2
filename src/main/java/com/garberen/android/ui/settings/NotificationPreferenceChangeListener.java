/*
 * On each toggle, sends the switch's new state to the server, mapping checked to "push" and
 * unchecked to "email"; NotificationPreferenceCallback handles the reply.
 */
package com.garberen.android.ui.settings;

import android.widget.CompoundButton;

import com.garberen.android.api.user.UpdateCurrentUserRequest;

class NotificationPreferenceChangeListener implements CompoundButton.OnCheckedChangeListener {

    final NotificationSettingsActivity activity;

    NotificationPreferenceChangeListener(NotificationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final String notificationPreference = isChecked ? "push" : "email";
        (new UpdateCurrentUserRequest(notificationPreference, new NotificationPreferenceCallback(this, this.activity.pushSwitch))).execute();
    }
}

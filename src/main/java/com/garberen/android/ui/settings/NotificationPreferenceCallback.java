/*
 * Handles the reply to a notification preference update. Only success is overridden, so failures
 * go to the base error handler built with the switch view. On success the current tenant takes the
 * preference from the reply's "user" object, and a confirmation snackbar appears on the switch.
 */
package com.garberen.android.ui.settings;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.garberen.android.Application;
import com.garberen.android.api.SnackbarErrorHandler;
import com.garberen.android.model.Tenant;
import com.garberen.bakerblock.R;

import org.json.JSONException;
import org.json.JSONObject;

class NotificationPreferenceCallback extends SnackbarErrorHandler {

    final NotificationPreferenceChangeListener listener;

    NotificationPreferenceCallback(NotificationPreferenceChangeListener listener, View view) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // A malformed reply is only printed: the tenant keeps its old value and the success
        // snackbar still shows.
        try {
            final JSONObject userData = data.getJSONObject("user");
            final Tenant tenant = Application.getInstance().getCurrentUser();
            tenant.setNotificationPreference(userData.getString("notification_preference"));
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        Snackbar.make(this.listener.activity.pushSwitch, R.string.message_notification_preference_success, Snackbar.LENGTH_LONG).show();
    }
}

/*
 * Shows one switch for the user's notification preference, set from the current tenant; changes
 * are sent through NotificationPreferenceChangeListener.
 */
package com.garberen.android.ui.settings;

import android.os.Bundle;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.garberen.android.Application;
import com.garberen.android.model.Tenant;
import com.garberen.bakerblock.R;

public class NotificationSettingsActivity extends AppCompatActivity {

    Switch pushSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_settings);

        this.pushSwitch = findViewById(R.id.push_switch);
        final Tenant tenant = Application.getInstance().getCurrentUser();
        // Only the value "push" turns the switch on; "email", any other value or null leaves it
        // off.
        this.pushSwitch.setChecked("push".equals(tenant.getNotificationPreference()));
        // The listener is attached after setChecked, so loading the saved state sends no update
        // request.
        this.pushSwitch.setOnCheckedChangeListener(new NotificationPreferenceChangeListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        Application.sendScreenView("Notification Settings");
    }
}

/*
 * Tells the user that a manager has been contacted and shows the support email. It stores the user
 * request id passed by the full-info screen, so the activation code screen can find it later
 * through AppPreferences. The "got a code" button goes to code entry. Back and the toolbar home
 * button replace this screen with a new phone screen.
 */
package com.garberen.android.ui.firsttimeuser;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garberen.android.AppPreferences;
import com.garberen.android.Application;
import com.garberen.bakerblock.R;

public class FirstTimeUserWaitingForManagementActivity extends AppCompatActivity {

    private void goToPhoneScreen() {
        Intent intent = new Intent(this, FirstTimeUserPhoneActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        goToPhoneScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_time_user_waiting_for_management);
        TextView tv = findViewById(R.id.contactManagerText);
        tv.setText(getString(R.string.contacted_manager, getString(R.string.support_email)));
        Intent startingIntent = getIntent();
        // Only a non-null extra is stored. GotCodeClickListener starts ActivationCodeActivity
        // without extras, so this stored value is what it resends and checks with.
        String userRequestId = startingIntent.getStringExtra("userRequestId");
        if (userRequestId != null) {
            AppPreferences.setUserRequestId(userRequestId);
        }
        final Button gotCodeButton = findViewById(R.id.got_a_code_button);
        if (gotCodeButton != null) {
            gotCodeButton.setOnClickListener(new GotCodeClickListener(this));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            goToPhoneScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Application.sendScreenView("Login Mgr Confirm");
    }

}

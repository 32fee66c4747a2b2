/*
 * Screen for sending free-text feedback. The submit action in the options menu reads the text
 * field, shows the loading overlay and sends a FeedbackRequest. FeedbackSubmitCallback then hides
 * the overlay and either moves to settings or marks the field with the server's message.
 */
package com.garberen.android.ui.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.garberen.android.Application;
import com.garberen.android.api.user.FeedbackRequest;
import com.garberen.android.ui.views.ProgressOverlay;
import com.garberen.bakerblock.R;

public class CreateFeedbackActivity extends AppCompatActivity {

    /**
     * These are package-private so FeedbackSubmitCallback can set an error on the input and hide
     * the overlay.
     */
    EditText feedbackInput;
    ProgressOverlay loadingIndicator;

    private void submitFeedback() {
        // The text is sent as typed, with no trimming or empty check here.
        final String feedback = this.feedbackInput.getText().toString();
        this.loadingIndicator.show();
        (new FeedbackRequest(feedback, new FeedbackSubmitCallback(this))).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_feedback);
        this.feedbackInput = findViewById(R.id.feedback);

        this.loadingIndicator = new ProgressOverlay(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        final MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_submit, menu);

        final MenuItem menuItem = menu.findItem(R.id.action_submit);
        menuItem.setEnabled(true);

        // Returning true makes the inflated submit menu display.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_submit) {
            this.submitFeedback();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Application.sendScreenView("Feedback");
    }
}

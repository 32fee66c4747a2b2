/*
 * Screen for composing a bulletin post from a subject, a description and a photo, then sending it
 * to the server. onCreate finds the views, builds the progress overlay and attaches the listeners.
 * The post menu item can only be reached through optionsMenu, which stays null until
 * onCreateOptionsMenu runs, so every button update checks it first. Submitting shows the overlay,
 * disables the post item and runs CreateCommunityPostRequest with a SubmitPostCallback. That
 * callback reaches back into loadingIndicator and setPostButtonEnabled to close the screen or to
 * allow a retry. Camera results and the camera permission answer are passed on to the
 * AddPhotoView.
 */
package com.garberen.android.ui.home.bulletin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.garberen.android.Application;
import com.garberen.android.api.community.CreateCommunityPostRequest;
import com.garberen.android.model.feed.CommunityPost;
import com.garberen.android.ui.views.AddPhotoView;
import com.garberen.android.ui.views.ProgressOverlay;
import com.garberen.bakerblock.R;

public class CreateCommunityPostActivity extends AppCompatActivity {

    /**
     * Passed to SubmitPostCallback as the main layout for its error handler.
     */
    private CoordinatorLayout coordinatorLayout;

    private EditText subjectEdit;
    private EditText descriptionEdit;
    private AddPhotoView photoView;

    /**
     * Package-private because SubmitPostCallback hides it once the request finishes.
     */
    ProgressOverlay loadingIndicator;
    /**
     * Set in onCreateOptionsMenu; null before that, so every use must check for null.
     */
    private Menu optionsMenu;

    /**
     * Runs only when some view has focus, because the input manager needs that view's window
     * token. It is called before a post is submitted and when the photo view is tapped.
     */
    void hideKeyboard() {
        // Clear focus, if any
        View v = getCurrentFocus();
        if (v != null) {
            v.clearFocus();

            InputMethodManager keyboard = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            if (keyboard != null) {
                keyboard.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Application.sendScreenView("Create Bulletin Post");
    }

    /**
     * Also called by SubmitPostCallback.onFailure to allow a retry after a failed post.
     */
    void setPostButtonEnabled(boolean enabled) {
        // options menu may not be ready
        if (optionsMenu != null) {
            // Depends on action_post being in the menu inflated from
            // activity_create_community_post.
            MenuItem postButton = optionsMenu.findItem(R.id.action_post);
            postButton.setEnabled(enabled);
        }
    }

    // === Text validation ===

    private boolean hasSubject() {
        // TextUtils.isEmpty only tests for an empty string, so a subject made only of spaces still
        // counts as present.
        return !TextUtils.isEmpty(getSubject());
    }

    private String getSubject() {
        return subjectEdit.getText().toString();
    }

    private boolean hasDescription() {
        return !TextUtils.isEmpty(getDescription());
    }

    private String getDescription() {
        return descriptionEdit.getText().toString();
    }

    /**
     * The photo is not required. For example, subject "Lost cat" with description "" disables the
     * button, and adding any description enables it.
     */
    void updatePostButton() {
        // options menu may not be ready
        if (optionsMenu != null) {
            if (hasSubject() && hasDescription()) {
                setPostButtonEnabled(true);
            } else {
                setPostButtonEnabled(false);
            }
        }
    }

    private CommunityPost buildPostRequest() {
        // Whatever AddPhotoView returns is sent as it stands; this class applies no check when no
        // photo was taken.
        String serializedImage = photoView.getBase64EncodedImage();
        return new CommunityPost(getSubject(), getDescription(), serializedImage);
    }

    private void submitPost() {
        // The overlay goes up and the item is disabled before the request starts, so repeat taps
        // do nothing while it runs. Only the failure path enables the item again.
        loadingIndicator.show();
        setPostButtonEnabled(false);

        CommunityPost postRequest = buildPostRequest();
        new CreateCommunityPostRequest(postRequest,
                new SubmitPostCallback(this, coordinatorLayout, R.string.error_submitting_community_post))
                .execute();
    }

    private void setupListeners() {
        // One watcher is shared by both text fields.
        PostFieldWatcher postWatcher = new PostFieldWatcher(this);
        // Tapping the photo view hides the keyboard.
        photoView.setOnClickListener(new HideKeyboardClickListener(this));
        subjectEdit.addTextChangedListener(postWatcher);
        descriptionEdit.addTextChangedListener(postWatcher);
    }


    // === Photo taking and handling ===

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the photo view, and super is not called.
        photoView.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1001 is handled here; any other code goes to super.
        if (requestCode == 1001) {
            // The camera opens only if every requested permission was granted. An empty result
            // array, for example after a cancelled dialog, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                photoView.launchCamera();
            } else {
                Toast.makeText(this, R.string.photo_needs_permission, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        photoView.discardCapturedPhoto();
    }


    // === Boilerplate ===

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_community_post);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // These views must be found before setupListeners runs, or attaching the listeners would
        // fail on null.
        coordinatorLayout = findViewById(R.id.coordinator_layout);
        subjectEdit = findViewById(R.id.post_subject_edittext);
        descriptionEdit = findViewById(R.id.post_description_edittext);
        photoView = findViewById(R.id.add_photo_view);
        loadingIndicator = new ProgressOverlay(this);
        // The overlay is shifted down by 80 dp.
        loadingIndicator.setOffsetDp(80);
        setupListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The menu is stored before inflation so later button updates can find action_post.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.activity_create_community_post, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_post:
                // The keyboard is hidden first so it does not cover the overlay during submission.
                hideKeyboard();
                submitPost();
                return true;
            case android.R.id.home:
                // The action-bar up arrow acts like the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Callers should start this screen with this intent.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, CreateCommunityPostActivity.class);
    }
}

/*
 * Screen for changing the user's photo. The pick and remove buttons hand off to listeners that
 * call back into this activity. A photo returned through onActivityResult is base64-encoded by
 * AddPhotoView and passed to uploadPhoto, while remove uploads null. uploadPhoto shows the loading
 * overlay, and AvatarUploadCallback hides it and closes the screen on success. Permission replies
 * for codes 1001 and 1002 launch the camera or the picker once granted.
 */
package com.garberen.android.ui.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garberen.android.Application;
import com.garberen.android.api.user.UploadAvatarRequest;
import com.garberen.android.ui.views.AddPhotoView;
import com.garberen.android.ui.views.ProgressOverlay;
import com.garberen.bakerblock.R;

public class ChangePhotoActivity extends AppCompatActivity {

    /**
     * These are package-private so the click listeners and the upload callback in this package can
     * reach the photo view and the overlay.
     */
    AddPhotoView photoView;
    ProgressOverlay loadingIndicator;
    private LinearLayout rootLayout;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only photos that come back to the photo view lead to an upload; a cancelled camera or
        // picker does not. An empty encoded image is ignored.
        if (this.photoView.handleActivityResult(requestCode, resultCode, data) && resultCode == RESULT_OK) {
            final String base64Img = this.photoView.getBase64EncodedImage();
            if (!TextUtils.isEmpty(base64Img)) {
                this.uploadPhoto(base64Img);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_photo);

        // This layout is passed to AvatarUploadCallback as the view its error handler uses.
        this.rootLayout = findViewById(R.id.change_photo_linear_layout);
        this.photoView = findViewById(R.id.add_photo_view);

        ((TextView) findViewById(R.id.add_photo_text_view)).setText(R.string.add_photo_text);

        findViewById(R.id.remove_photo_button).setOnClickListener(new RemovePhotoClickListener(this));
        findViewById(R.id.pick_photo_button).setOnClickListener(new PickPhotoClickListener(this));

        this.loadingIndicator = new ProgressOverlay(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any photo the photo view captured, after the superclass teardown has run.
        this.photoView.discardCapturedPhoto();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // An empty grantResults array, as when the request is cancelled, counts as not granted.
        boolean allPermissionsGranted = grantResults.length > 0;

        // A single refusal makes the whole request count as denied: {GRANTED, DENIED} gives false.
        for (final int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
                break;
            }
        }

        // 1002 is the code PickPhotoClickListener passes when it asks for storage access; any code
        // not listed goes to the superclass.
        switch (requestCode) {
            case 1001:
                if (allPermissionsGranted) {
                    this.photoView.launchCamera();
                } else {
                    Toast.makeText(this, R.string.photo_needs_permission, Toast.LENGTH_SHORT).show();
                }
                break;

            case 1002:
                if (allPermissionsGranted) {
                    this.photoView.launchPicker();
                } else {
                    Toast.makeText(this, R.string.image_picker_needs_permission, Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Application.sendScreenView("Change My Photo");
    }

    /**
     * A null image, as RemovePhotoClickListener passes, still sends the request. The overlay is
     * shown first and stays up until the callback hides it on success or failure.
     */
    void uploadPhoto(final String base64Img) {
        this.loadingIndicator.show();
        (new UploadAvatarRequest(base64Img, new AvatarUploadCallback(this, this.rootLayout, R.string.error_uploading_avatar))).execute();
    }
}

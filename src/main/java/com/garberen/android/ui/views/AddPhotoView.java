/*
 * Lets the user take or pick a photo and shows it as a square, downsampled preview turned upright
 * from its EXIF tag. launchCamera and launchPicker start another activity with request code 5000
 * or 5001, and the host activity must pass its results to handleActivityResult, which settles
 * photoFile. photoFile is the state that decodeOrientedBitmap, getBase64EncodedImage and
 * discardCapturedPhoto all read, so they follow whichever photo was chosen last. The context must
 * be an Activity, since both launches go through it.
 */
package com.garberen.android.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.garberen.android.util.CrashReporter;
import com.garberen.bakerblock.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AddPhotoView extends RelativeLayout {
    private final LayoutInflater inflater;
    private ImageView imagePreview;
    /**
     * The photo being shown and encoded; null until a camera result arrives or the picker is
     * launched.
     */
    private File photoFile;
    /**
     * The file handed to the camera; it becomes photoFile only when the camera returns a photo, so
     * a cancelled retake keeps the photo already shown.
     */
    private File pendingPhotoFile;
    /**
     * True after a camera result, false after a picker result, null before either;
     * discardCapturedPhoto deletes the file only when this is true.
     */
    private Boolean fromCamera;

    public AddPhotoView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        initViews();
    }

    /**
     * Builds a path in an add_photo folder under the app's internal files directory, named IMG_
     * plus the current time to the second; mkdirs creates the folder on first use, but no file is
     * written here. Two calls in the same second give the same path.
     */
    private File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";

        File privateRootDir = new File(getContext().getFilesDir(), "add_photo");
        File file = new File(privateRootDir, imageFileName);
        file.getParentFile().mkdirs();
        return file;
    }

    private void initViews() {
        inflater.inflate(R.layout.add_photo_layout, this, true);
        imagePreview = findViewById(R.id.image_preview);

        RelativeLayout clickablePart = findViewById(R.id.clickable_part);
        // Only the clickable part, not the whole view, starts the capture.
        clickablePart.setOnClickListener(new AddPhotoClickListener(this));
    }

    private void setImagePreview(Bitmap bitmap) {
        Bitmap croppedBitmap = cropToSquare(bitmap);
        imagePreview.setImageBitmap(croppedBitmap);
    }

    public AddPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        initViews();
    }

    public AddPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        initViews();
    }

    /**
     * Decodes photoFile with each side reduced by inSampleSize (8 for the preview, 2 for
     * getBase64EncodedImage), then rotates it by the angle its EXIF orientation tag gives. Returns
     * null when photoFile is null; if the tag cannot be read, the bitmap is returned unrotated.
     */
    private Bitmap decodeOrientedBitmap(int inSampleSize) {
        if (photoFile == null)
            return null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);

        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        try {
            orientation = new ExifInterface(photoFile.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            e.printStackTrace();
        }

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = rotateBitmap(bitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = rotateBitmap(bitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = rotateBitmap(bitmap, 270);
                break;
            // Mirrored and undefined orientations are left as decoded.
            default:
        }

        return bitmap;
    }

    private static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Takes the centred square whose side is the shorter dimension: a 400x300 bitmap gives x = 200
     * - 150 = 50 and a 300x300 result, and a 300x400 one gives y = 50.
     */
    private static Bitmap cropToSquare(Bitmap source) {
        int height = source.getHeight();
        int width = source.getWidth();

        Bitmap bitmap;
        if (height > width) {
            bitmap = Bitmap.createBitmap(source, 0, (height / 2) - (width / 2), width, width);
        } else if (height < width) {
            bitmap = Bitmap.createBitmap(source, (width / 2) - (height / 2), 0, height, height);
        } else {
            bitmap = Bitmap.createBitmap(source, 0, 0, width, height);
        }

        return bitmap;
    }

    /**
     * Returns true whenever requestCode is one of this view's own (5000 camera, 5001 picker), even
     * on cancel or error, so the caller can stop dispatching; any other code returns false and
     * changes nothing.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5000) {
            if (resultCode == Activity.RESULT_OK) {
                fromCamera = true;
                photoFile = pendingPhotoFile;
                // Decoded at 1/8 size, since it only feeds the preview.
                Bitmap bitmap = decodeOrientedBitmap(8);
                if (bitmap != null) {
                    setImagePreview(bitmap);
                }
            } else {
                timber.log.Timber.d("Image capture cancelled");
            }
            return true;
        }

        if (requestCode == 5001) {
            if (resultCode == Activity.RESULT_OK) {
                fromCamera = false;
                Uri uri;
                // Looks up the picked image's file path in the MediaStore DATA column so it can be
                // decoded straight from disk.
                final String[] filePathColumn = {MediaStore.Images.Media.DATA};

                uri = data.getData();
                if (uri == null) {
                    Toast.makeText(getContext(), "Error picking photo", Toast.LENGTH_SHORT).show();
                    CrashReporter.captureMessage("Uri was null after picking photo");
                    return true;
                }

                Cursor cursor = getContext().getContentResolver().query(uri, filePathColumn,
                        null, null, null);
                if (cursor == null) {
                    Toast.makeText(getContext(), "Error picking photo", Toast.LENGTH_SHORT).show();
                    CrashReporter.captureMessage("Cursor was null after picking photo");
                    return true;
                }

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // A missing row or column leaves filePath null, and photoFile then stays the empty
                // file created by launchPicker.
                String filePath = cursor.moveToFirst() && columnIndex != -1 ? cursor.getString(columnIndex) : null;
                cursor.close();

                if (filePath != null) {
                    photoFile = new File(filePath);
                }

                Bitmap bitmap = decodeOrientedBitmap(8);
                if (bitmap != null) {
                    setImagePreview(bitmap);
                }
            } else {
                timber.log.Timber.d("Image picking cancelled");
            }
            return true;
        }

        return false;
    }

    /**
     * Creates the target file and asks a camera app to write its full-size photo there through a
     * FileProvider content URI; getUriForFile needs a provider with this authority whose paths
     * cover the add_photo folder.
     */
    public void launchCamera() {
        pendingPhotoFile = createImageFile();
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoURI = FileProvider.getUriForFile(getContext(),
                "com.garberen.bakerblock.fileprovider", pendingPhotoFile);

        // Without a camera app nothing is launched, and photoFile keeps the photo it had.
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // The grant flags let the camera app write to the content URI of a file in private
            // storage.
            takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            ((Activity) getContext()).startActivityForResult(takePictureIntent, 5000);
        }
    }

    /**
     * Sets photoFile before the picker returns, so until a result arrives it points at a new,
     * empty file.
     */
    public void launchPicker() {
        photoFile = createImageFile();
        Intent choosePictureIntent = new Intent(Intent.ACTION_PICK);
        choosePictureIntent.setType("image/*");
        choosePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));

        ((Activity) getContext()).startActivityForResult(choosePictureIntent, 5001);
    }

    /**
     * Decodes at half size, compresses to JPEG at quality 50 and returns Base64 text with line
     * breaks (Base64.DEFAULT); returns an empty string when there is no bitmap.
     */
    public String getBase64EncodedImage() {
        Bitmap bitmap = decodeOrientedBitmap(2);
        String encodedImage = "";

        if (bitmap != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
            byte[] imageBytes = outputStream.toByteArray();
            encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        }

        return encodedImage;
    }

    /**
     * Deletes the file only when it came from the camera, so a picked gallery image is left in
     * place.
     */
    public void discardCapturedPhoto() {
        if (photoFile != null && (fromCamera != null && fromCamera)) {
            photoFile.delete();
        }
    }
}

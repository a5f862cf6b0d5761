/*
 * Receives the crop-screen result for the profile photo. On success it opens the cropped content
 * URI through a read-only file descriptor and decodes it into a Bitmap. It writes that bitmap as
 * an 80-quality JPEG into a file from createImageFile and queues the file with ImageUploadManager,
 * with ProfileImageUploadCallback receiving the result. On a crop error it only shows the error
 * message as a toast.
 */
package com.zalvilix.purplle.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImageView;
import com.zalvilix.purplle.model.createStory.ImageItem;

import java.io.File;
import java.io.FileOutputStream;

import app.image.ImageUploadManager;

/**
 * Handles the result of the profile photo crop: decodes the cropped image, writes it as a JPEG
 * file and uploads it, or shows the crop error.
 */
public final class EditProfileCropCallback implements ActivityResultCallback {

    public final EditProfileImageActivity activity;

    public EditProfileCropCallback(EditProfileImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object o) {
        CropImageView.CropResult cropResult = (CropImageView.CropResult) o;
        Throwable error = cropResult.getError();
        EditProfileImageActivity activity = this.activity;

        if (error == null) {
            Bitmap bitmap = null;
            File imageFile = null;
            try {
                ParcelFileDescriptor fileDescriptor = activity.getContentResolver().openFileDescriptor(cropResult.getUriContent(), "r");
                if (fileDescriptor != null) {
                    // The descriptor is closed on both paths; if close itself fails while decoding
                    // has failed, that close error is attached to the decoding error as
                    // suppressed.
                    try {
                        bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor());
                    } catch (Throwable th) {
                        try {
                            fileDescriptor.close();
                        } catch (Throwable suppressed) {
                            th.addSuppressed(suppressed);
                        }
                        throw th;
                    }
                    fileDescriptor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                File outputFile = activity.createImageFile();
                FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                // When nothing was decoded, the file from createImageFile is still opened, so it
                // is left empty on disk; imageFile stays null and nothing is uploaded.
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    imageFile = outputFile;
                } else {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                // No image file is uploaded when writing fails
            }
            // The path is stored on the activity, and the progress bar and isUploading are
            // switched on before enqueue, so both are already set when the upload callback runs.
            if (imageFile != null) {
                String imagePath = imageFile.toString();
                activity.imagePath = imagePath;
                ImageItem imageItem = new ImageItem();
                imageItem.setPath(imagePath);

                // show progress
                activity.progressBar.setVisibility(View.VISIBLE);

                ImageUploadManager.getInstance(activity.getApplicationContext()).filterEnabled = false;
                activity.isUploading = true;

                ImageUploadManager manager = ImageUploadManager.getInstance(activity.getApplicationContext());
                manager.enqueue(imageItem, new ProfileImageUploadCallback(activity, imageItem));
            }
        } else {
            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}

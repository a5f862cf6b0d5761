package com.zalvilix.purplle.activity;

import android.os.Handler;
import android.os.Looper;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.createStory.ImageItem;
import com.zalvilix.purpllebase.views.CustomSnackbar;

import app.image.ImageUploadManager;

/**
 * Implements {@link ImageUploadManager.UploadCallback} for {@link EditProfileImageActivity}.
 *
 * <p>Once the image is uploaded its path is stored on the activity and the profile image is
 * submitted on the main thread; on failure an error snackbar is shown.
 */
public final class ProfileImageUploadCallback implements ImageUploadManager.UploadCallback {

    public final EditProfileImageActivity activity;
    public final ImageItem image;

    public ProfileImageUploadCallback(EditProfileImageActivity activity, ImageItem image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onItemUpdated(ImageItem item) {
        // Only a downloaded, non-suspended item triggers the submit; any state that is neither
        // that nor failed is ignored.
        if (item.isDownloaded() && !item.isSuspended()) {
            // Posting runs the field updates and the submit on the main thread, whichever thread
            // delivers this callback.
            new Handler(Looper.getMainLooper()).post(() -> {
                String imagePath = image.getImagePath();
                activity.imageUrl = imagePath;
                activity.isDefaultImage = false;
                EditProfileImageActivity.submitProfileImage(activity, "add");
            });
        } else if (item.isFailed()) {
            // On failure the uploading flag is cleared and a snackbar shown; nothing is submitted.
            activity.isUploading = false;
            CustomSnackbar snackbar = CustomSnackbar.createFor(0, activity.snackbarAnchor);
            snackbar.setMessageText(activity.getString(R.string.failed_to_upload_photo));
            snackbar.show();
        }
    }
}

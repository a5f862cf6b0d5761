package com.zalvilix.purplle.activity;

import android.content.DialogInterface;

import app.image.ImageUploadManager;

/**
 * Suspends the image upload manager and then continues through closeWithoutWaiting; the button
 * that was pressed is not checked.
 */
public final class EditProfileImageDialogListener implements DialogInterface.OnClickListener {
    public final EditProfileImageActivity activity;

    public EditProfileImageDialogListener(EditProfileImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ImageUploadManager uploadManager = ImageUploadManager.getInstance(activity.getApplicationContext());
        int request = EditProfileImageActivity.DEFAULT_CODE;
        uploadManager.markSuspended(null);
        EditProfileImageActivity.closeWithoutWaiting(activity);
    }
}

/*
 * Receives the Uri picked for a new profile image. When one came back it starts the crop step on
 * EditProfileImageActivity with true as the second argument. A null Uri leaves the activity
 * unchanged.
 */
package com.zalvilix.purplle.activity;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class ProfileImageResultCallback implements ActivityResultCallback {
    public final EditProfileImageActivity activity;

    public ProfileImageResultCallback(EditProfileImageActivity editProfileImageActivity) {
        this.activity = editProfileImageActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The result object must be a Uri or the cast fails.
        Uri uri = (Uri) obj;
        int i = EditProfileImageActivity.DEFAULT_CODE;
        EditProfileImageActivity editProfileImageActivity = this.activity;
        if (uri != null) {
            editProfileImageActivity.startCrop(uri, true);
            return;
        }
        editProfileImageActivity.getClass();
    }
}

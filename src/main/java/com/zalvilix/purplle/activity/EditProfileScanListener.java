package com.zalvilix.purplle.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Once the camera photo has been added to the media store, it goes to cropping on the main
 * thread (the scanner reports on its own thread); a failed scan (no uri) does nothing.
 */
public final class EditProfileScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final EditProfileImageActivity activity;

    public EditProfileScanListener(EditProfileImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (uri != null) {
            activity.runOnUiThread(() -> activity.startCrop(uri, false));
        }
    }
}

/*
 * Handles a tap on the camera entry of a profile-image bottom sheet. The sheet is dismissed first,
 * then the activity's onItemClick receives the tapped view, index 0 and the camera_lowercase
 * string.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

public final class CameraOptionClickListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final EditProfileImageActivity activity;

    public CameraOptionClickListener(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet, EditProfileImageActivity editProfileImageActivity) {
        this.dialog = bottomSheet;
        this.activity = editProfileImageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Index 0 and the camera label together identify this option to onItemClick.
        this.activity.onItemClick(view, 0, PurplleApplication.T.getString(R.string.camera_lowercase));
    }
}

package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

public final class GalleryPickClickListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;
    public final EditProfileImageActivity activity;

    public GalleryPickClickListener(com.google.android.material.bottomsheet.BottomSheetDialog sheet,
                                    EditProfileImageActivity activity) {
        this.sheet = sheet;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the sheet before handing the click on, so it is closed whichever path
        // onViewClick takes.
        sheet.dismiss();
        // The label comes from the application instance, not the activity.
        String gallery = PurplleApplication.instance.getString(R.string.gallery_lowercase);
        activity.onViewClick(v, 0, gallery);
    }
}

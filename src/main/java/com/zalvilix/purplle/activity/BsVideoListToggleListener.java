/*
 * Flips the global dark-mode flag and rebuilds the video list screen so it redraws under the new
 * theme. The current screen's module, module value, page title, page value and loaded videos are
 * copied into a fresh intent with CLEAR_TOP. The new instance is started first, then the current
 * one is finished.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.zalvilix.purplle.R;
import app.helpers.ThemeConfig;

import java.util.ArrayList;

public final class BsVideoListToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final BSVideoListActivity activity;

    public BsVideoListToggleListener(BSVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Toggles the static flag whatever isChecked says, so the flag and the switch stay in step
        // only if they start that way.
        ThemeConfig.isDarkMode = !ThemeConfig.isDarkMode;
        BSVideoListActivity videoListActivity = activity;
        Intent resetIntent = new Intent(videoListActivity, BSVideoListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resetIntent.putExtra(videoListActivity.getString(R.string.module_value), videoListActivity.moduleValue);
        resetIntent.putExtra(videoListActivity.getString(R.string.module), videoListActivity.module);
        resetIntent.putExtra(videoListActivity.getString(R.string.page_title), videoListActivity.pageTitle);
        resetIntent.putExtra(videoListActivity.getString(R.string.page_value), videoListActivity.pageTypeValue);
        // The raw cast lets the list go in as a parcelable list extra; its elements must be
        // Parcelable.
        resetIntent.putParcelableArrayListExtra("video_list", (ArrayList) videoListActivity.videoItems);
        videoListActivity.startActivity(resetIntent);
        // Finishing after the start removes the old instance, drawn under the previous theme, from
        // the back stack.
        videoListActivity.finish();
    }
}

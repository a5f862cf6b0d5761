/*
 * Click handler on the camera screen that tracks a skip-selfie interaction with "0". It then opens
 * the deep link saved under skip_selfie_deeplink, the same preference key the result screen's quiz
 * listener reads.
 */
package zenvavex.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.SkinAnalyserCameraActivity;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.DeepLinkNavigator;
import app.prefs.AppPreferences2;

public final class SkinSkipSelfieClickListener implements View.OnClickListener {
    public final SkinAnalyserCameraActivity activity;

    public SkinSkipSelfieClickListener(SkinAnalyserCameraActivity skinAnalyserCameraActivity) {
        this.activity = skinAnalyserCameraActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = SkinAnalyserCameraActivity.UNUSED_FLAG;
        SkinAnalyserCameraActivity skinAnalyserCameraActivity = this.activity;
        skinAnalyserCameraActivity.trackInteraction(skinAnalyserCameraActivity.getString(R.string.skip_selfie_), "0");
        String deeplink = AppPreferences2.getInstance(PurplleApplication.appContext).preferences.getString("skip_selfie_deeplink", "");
        // A missing key falls back to an empty string, so the click only tracks and does not
        // navigate.
        if (!deeplink.isEmpty()) {
            DeepLinkNavigator.navigate(skinAnalyserCameraActivity, deeplink);
        }
    }
}

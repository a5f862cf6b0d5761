/*
 * Handles the proceed button on the selfie preview. It always tracks the tap. When an image is
 * present and a proceed deeplink is stored in preferences, it opens that deeplink with retake,
 * image and gender parameters and then finishes the preview. Without an image, or with an empty
 * stored deeplink, only the tracking happens and the screen stays.
 */
package zenvavex.ui;

import android.content.Intent;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.ZenvaVexCameraPreviewActivity;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.DeepLinkNavigator;
import app.prefs.AppPreferences2;

public final class ProceedClickListener implements View.OnClickListener {
    public final ZenvaVexCameraPreviewActivity activity;

    public ProceedClickListener(ZenvaVexCameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.trackImageInteraction(activity.getString(R.string.proceed));
        if (activity.imageUri != null) {
            String deeplink = AppPreferences2.getInstance(PurplleApplication.instance).preferences
                    .getString("skin_analyzer_proceed_button_click", "");
            if (!deeplink.isEmpty()) {
                // The parameters are joined with & so that they extend the query already in the
                // stored deeplink. Keys come from string resources; the values are the retake
                // flag, the image Uri as text and the gender.
                StringBuilder sb = new StringBuilder(deeplink).append("&")
                        .append(activity.getString(R.string.disable_retake_button)).append("=").append(activity.shouldDisableRetake).append("&")
                        .append(activity.getString(R.string.image_uri)).append("=").append(activity.imageUri.toString()).append("&")
                        .append(activity.getString(R.string.gender)).append("=").append(activity.gender);

                DeepLinkNavigator.openDeepLinkWithFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION, activity, sb.toString(), true);
                activity.finish();
            }
        }
    }
}

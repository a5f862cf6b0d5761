/*
 * Handles the try-again tap on the selfie preview. It tracks the tap, then runs the activity's
 * back handling, so leaving works the same way as a back press.
 */
package zenvavex.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.ZenvaVexCameraPreviewActivity;

public final class RetryClickListener implements View.OnClickListener {

    public final ZenvaVexCameraPreviewActivity activity;

    public RetryClickListener(ZenvaVexCameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.trackImageInteraction(activity.getString(R.string.try_again_selfie_));
        activity.onBackPressed();
    }
}

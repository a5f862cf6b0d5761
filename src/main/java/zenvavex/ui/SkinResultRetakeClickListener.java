/*
 * Click handler that tracks a retake-selfie click under the error-screen label, with "1" as the
 * last value, and then calls onBackPressed on the result activity.
 */
package zenvavex.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;

public final class SkinResultRetakeClickListener implements View.OnClickListener {
    public final ZenvaVexResultActivity activity;

    public SkinResultRetakeClickListener(ZenvaVexResultActivity zenvaVexResultActivity) {
        this.activity = zenvaVexResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = ZenvaVexResultActivity.DEFAULT_POSITION;
        ZenvaVexResultActivity zenvaVexResultActivity = this.activity;
        zenvaVexResultActivity.trackCategoryClick(zenvaVexResultActivity.getString(R.string.skin_analyzer_error), zenvaVexResultActivity.getString(R.string.retake_selfie_), zenvaVexResultActivity.getString(R.string.retake_selfie_), zenvaVexResultActivity.getString(R.string.retake_selfie_), "1");
        zenvaVexResultActivity.onBackPressed();
    }
}

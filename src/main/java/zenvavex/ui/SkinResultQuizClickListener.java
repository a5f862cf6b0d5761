/*
 * Click handler that tracks a skin-quiz click and then opens the deep link stored under
 * skip_selfie_deeplink in app preferences. The screen label it sends depends on whether the
 * activity has disabled the retake button.
 */
package zenvavex.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.DeepLinkNavigator;
import app.prefs.AppPreferences2;

public final class SkinResultQuizClickListener implements View.OnClickListener {
    public final ZenvaVexResultActivity activity;

    public SkinResultQuizClickListener(ZenvaVexResultActivity zenvaVexResultActivity) {
        this.activity = zenvaVexResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ZenvaVexResultActivity zenvaVexResultActivity = this.activity;
        zenvaVexResultActivity.trackCategoryClick(zenvaVexResultActivity.disableRetakeButton ? zenvaVexResultActivity.getString(R.string.skin_analyzer_result_error2) : zenvaVexResultActivity.getString(R.string.skin_analyzer_error), zenvaVexResultActivity.getString(R.string.skin_quiz_), zenvaVexResultActivity.getString(R.string.skin_quiz_), zenvaVexResultActivity.getString(R.string.skin_quiz_), "0");
        String deeplink = AppPreferences2.getInstance(PurplleApplication.appContext).preferences.getString("skip_selfie_deeplink", "");
        // The preference defaults to an empty string. When it is empty, no navigation happens, but
        // the click has already been tracked.
        if (!deeplink.isEmpty()) {
            DeepLinkNavigator.navigate(zenvaVexResultActivity, deeplink);
        }
    }
}

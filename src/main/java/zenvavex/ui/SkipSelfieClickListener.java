/*
 * Handles the skin-quiz choice in the consent sheet. It is the counterpart of the selfie button:
 * the tracked value is "0" and both labels are the skin quiz string.
 */
package zenvavex.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.ZenvaVexBottomSheetFragment;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.DeepLinkNavigator;
import app.prefs.AppPreferences2;

public final class SkipSelfieClickListener implements View.OnClickListener {
    public final ZenvaVexBottomSheetFragment fragment;

    public SkipSelfieClickListener(ZenvaVexBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tracking
        fragment.trackClickEvent(fragment.getString(R.string.skin_analyzer_consent),
                fragment.getString(R.string.consent),
                fragment.getString(R.string.default_str), fragment.getString(R.string.skin_quiz_), fragment.getString(R.string.skin_quiz_), "0");
        String skipSelfieDeeplink = AppPreferences2.getInstance(PurplleApplication.instance).preferences
                .getString("skip_selfie_deeplink", "");

        if (!skipSelfieDeeplink.isEmpty()) {
            // The stored skip deeplink is opened as stored, with no parameters or launch flags
            // added; an empty value means nothing opens.
            DeepLinkNavigator.openDeepLink(fragment.context, skipSelfieDeeplink);
        }
    }
}

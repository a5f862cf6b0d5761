/*
 * Handles the take-selfie choice in the consent sheet. It sends a consent click event with value
 * "1", reads the selfie deeplink from preferences and, if one is stored, opens it with the
 * fragment's gender appended.
 */
package zenvavex.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.ZenvaVexBottomSheetFragment;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.DeepLinkNavigator;
import app.prefs.AppPreferences2;

public final class SelfieClickListener implements View.OnClickListener {
    public final ZenvaVexBottomSheetFragment fragment;

    public SelfieClickListener(ZenvaVexBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tracking
        fragment.trackClickEvent(fragment.getString(R.string.skin_analyzer_consent),
                fragment.getString(R.string.consent),
                fragment.getString(R.string.default_str),
                fragment.getString(R.string.take_selfie_),
                fragment.getString(R.string.take_selfie_), "1");

        String deeplink = AppPreferences2.getInstance(PurplleApplication.instance).preferences
                .getString("skin_analyzer_click_selfie_deeplink", "");

        if (!deeplink.isEmpty()) {
            // The gender parameter is joined with & onto the stored deeplink's existing query. An
            // empty stored value skips navigation and leaves only the tracking.
            StringBuilder sb = new StringBuilder(deeplink).append("&")
                    .append(fragment.getString(R.string.gender)).append("=")
                    .append(fragment.gender);

            DeepLinkNavigator.openDeepLinkWithFlags(0, fragment.context, sb.toString(), false);
        }
    }
}

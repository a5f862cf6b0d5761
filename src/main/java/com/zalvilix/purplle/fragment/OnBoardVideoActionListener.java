/*
 * Click handler for the onboarding video. It records a click with the fragment's display type and
 * video URL. If a deeplink is set, it opens it and finishes the hosting activity.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

import app.helpers.DeepLinkNavigator;
import com.zalvilix.purplle.R;

public final class OnBoardVideoActionListener implements View.OnClickListener {
    public final OnBoardVideoFragment fragment;
    public OnBoardVideoActionListener(OnBoardVideoFragment fragment) { this.fragment = fragment; }

    @Override public final void onClick(View v) {
        OnBoardVideoFragment fragment = this.fragment;
        String actionStr = fragment.getString(R.string.click_str);
        String bannerType = String.valueOf(fragment.displayType);
        // The click is tracked first and on every tap, whether or not any navigation follows.
        fragment.trackClick(actionStr, bannerType, fragment.videoUrl);

        // The deeplink must not be null. An empty value means the tap is only tracked.
        if (!fragment.deeplink.isEmpty()) {
            DeepLinkNavigator.navigate(fragment.getActivity(), fragment.deeplink);
            // The activity is finished after navigation starts. getActivity() is null when the
            // fragment is detached, so this check is needed.
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        }
    }
}

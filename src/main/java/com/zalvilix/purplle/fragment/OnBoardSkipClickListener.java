/*
 * Skips onboarding: it logs the click with the skip label, the display type and mediaUrl, not the
 * videoUrl the mute handlers use, then hands control to the host activity.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

import com.zalvilix.purplle.R;

public final class OnBoardSkipClickListener implements View.OnClickListener {
    public final OnBoardVideoFragment fragment;

    public OnBoardSkipClickListener(OnBoardVideoFragment onBoardVideoFragment) {
        this.fragment = onBoardVideoFragment;
    }

    @Override
    public final void onClick(View view) {
        OnBoardVideoFragment onBoardVideoFragment = this.fragment;
        onBoardVideoFragment.trackClick(onBoardVideoFragment.getString(R.string.skip_onboard_untranslatable), "" + onBoardVideoFragment.displayType, onBoardVideoFragment.mediaUrl);
        // Tracking runs first, so the event is recorded before the activity acts on the skip.
        onBoardVideoFragment.activity.onSkipButtonPressedListener();
    }
}

/*
 * Unmutes the onboarding video. It logs the click with the unmute label, the display type and
 * videoUrl, shows the mute button in place of the unmute button and restores both player channels
 * to full volume.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

import com.zalvilix.purplle.R;

public final class OnBoardUnmuteClickListener implements View.OnClickListener {
    public final OnBoardVideoFragment fragment;

    public OnBoardUnmuteClickListener(OnBoardVideoFragment onBoardVideoFragment) {
        this.fragment = onBoardVideoFragment;
    }

    @Override
    public final void onClick(View view) {
        OnBoardVideoFragment onBoardVideoFragment = this.fragment;
        onBoardVideoFragment.trackClick(onBoardVideoFragment.getString(R.string.unmute_str), "" + onBoardVideoFragment.displayType, onBoardVideoFragment.videoUrl);
        onBoardVideoFragment.unmuteButton.setVisibility(View.GONE);
        onBoardVideoFragment.muteButton.setVisibility(View.VISIBLE);
        onBoardVideoFragment.mediaPlayer.setVolume(1.0f, 1.0f);
    }
}

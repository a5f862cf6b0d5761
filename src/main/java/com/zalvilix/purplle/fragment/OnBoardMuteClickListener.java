/*
 * Mutes the onboarding video. It logs the click with the mute label, the display type as text and
 * videoUrl, then shows the unmute button in place of the mute button and sets both player channels
 * to zero volume.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

import com.zalvilix.purplle.R;

public final class OnBoardMuteClickListener implements View.OnClickListener {
    public final OnBoardVideoFragment fragment;

    public OnBoardMuteClickListener(OnBoardVideoFragment onBoardVideoFragment) {
        this.fragment = onBoardVideoFragment;
    }

    @Override
    public final void onClick(View view) {
        OnBoardVideoFragment onBoardVideoFragment = this.fragment;
        // Concatenating with "" turns displayType into a string whatever its type, so it fits the
        // text parameter.
        onBoardVideoFragment.trackClick(onBoardVideoFragment.getString(R.string.mute_str), "" + onBoardVideoFragment.displayType, onBoardVideoFragment.videoUrl);
        onBoardVideoFragment.unmuteButton.setVisibility(View.VISIBLE);
        onBoardVideoFragment.muteButton.setVisibility(View.GONE);
        onBoardVideoFragment.mediaPlayer.setVolume(0.0f, 0.0f);
    }
}

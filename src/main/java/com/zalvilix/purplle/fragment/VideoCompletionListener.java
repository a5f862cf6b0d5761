/*
 * When the onboarding video finishes playing, it calls the same skip handler on the hosting
 * activity that the skip button uses, so onboarding moves on automatically.
 */
package com.zalvilix.purplle.fragment;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final OnBoardVideoFragment fragment;
    public VideoCompletionListener(OnBoardVideoFragment fragment) { this.fragment = fragment; }

    @Override public final void onCompletion(MediaPlayer mp) {
        fragment.activity.onSkipButtonPressedListener();
    }
}

/*
 * Once the media player is prepared, it starts playback on the fragment's own mediaPlayer and
 * hides the loading indicator.
 */
package com.zalvilix.purplle.fragment;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final OnBoardVideoFragment fragment;
    public VideoPreparedListener(OnBoardVideoFragment fragment) { this.fragment = fragment; }

    @Override public final void onPrepared(MediaPlayer mp) {
        OnBoardVideoFragment fragment = this.fragment;
        // start() is only valid after preparation, which is why playback begins in this callback.
        fragment.mediaPlayer.start();
        fragment.progressBar.setVisibility(View.GONE);
    }
}

/*
 * Hosts a YouTube player: construction starts initialization with a listener given this fragment,
 * and onDetach acts on youTubePlayer only once something has set it.
 */
package com.zalvilix.purplle.fragment;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import app.ui.youtube.listener.YoutubePlayerInitListener;
import e.i.b.h.a.b.n_2;

public class YoutubePlayerFragment extends YouTubePlayerSupportFragment implements YouTubePlayer.c {


    /**
     * Starts at -1 and is never changed within this class.
     */
    public int playbackState = -1;
    /**
     * Stays null until assigned from outside, hence the null check on detach.
     */
    public YouTubePlayer youTubePlayer;


    public YoutubePlayerFragment() {

        YoutubePlayerInitListener initListener = new YoutubePlayerInitListener(this);
        initialize("YOUR_YOUTUBE_API_KEY", initListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Release the player once the fragment is detached
        if (youTubePlayer != null) {
            // Requires the player to be an n_2 at runtime, or this cast throws ClassCastException.
            n_2 p=(n_2)youTubePlayer;
            p.a(true);
        }
    }


}

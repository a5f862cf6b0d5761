/*
 * Wraps the YouTube player fragment so that a video id and a playback position can be set before
 * or after the player is ready. The constructor starts initialization right away. Until it
 * succeeds, loadVideo and seekTo only store the id and time; the success handler then passes the
 * stored id to the player unless the player was restored. currentTime holds -1 when there is no
 * position to resume, and onLoaded passes a stored position to the player when it is not -1.
 */
package com.zalvilix.purplle.support;

import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class YoutubePlayerFragment extends YouTubePlayerSupportFragment implements YouTubePlayer.PlayerStateChangeListener {

    private YouTubePlayer player;
    private String videoId;
    /**
     * -1 means no saved position.
     */
    private int currentTime = -1;


    public YoutubePlayerFragment() {
        initPlayer();
    }

    public static YoutubePlayerFragment newInstance() {
        return new YoutubePlayerFragment();
    }

    public void loadVideo(String videoId) {
        // The id check ignores case, so loading the same id again keeps the position. Switching
        // from one id to another resets it to -1, while a first id keeps any time set earlier by
        // seekTo.
        if (this.videoId == null || !this.videoId.equalsIgnoreCase(videoId)) {
            if (this.videoId != null)
                currentTime = -1;
            this.videoId = videoId;
            if (player != null)
                player.a(this.videoId);
        }
    }

    public int getCurrentTime() {
        // Once the player exists, its value replaces the stored time; otherwise this returns the
        // last stored time, or -1 if there is none.
        if (player != null)
            currentTime = player.c();
        return currentTime;
    }

    public void seekTo(int time) {
        // The time is stored even when it is -1 or the player is not yet ready, so onLoaded can
        // apply it later.
        currentTime = time;
        if (player != null) {
            if (time != -1)
                player.a(time);
        }
    }

    private void initPlayer() {
        initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                player = youTubePlayer;
                player.b(false);
                player.setPlayerStateChangeListener(YoutubePlayerFragment.this);
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                // A restored player is not given the id again.
                if (!wasRestored && videoId != null) {
                    player.a(videoId);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // On failure only a toast appears; player stays null, so the other methods go on
                // just storing values.
                Toast.makeText(getContext(), "Youtube onInitializationFailure", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void a() {

    }

    @Override
    public void onLoaded(String s) {
        if (currentTime != -1)
            player.a(currentTime);
        if (!player.b())
            player.a();
    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {

    }
}

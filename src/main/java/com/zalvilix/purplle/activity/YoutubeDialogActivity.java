/*
 * Plays one YouTube video in a player view that forms the whole content. The view is registered as
 * a lifecycle observer, so the player follows the activity, and the video loads once the player
 * reports that it is ready.
 */
package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Plays a story's YouTube video, named by the video_id extra, in a player that fills the screen;
 * the player follows the activity's lifecycle.
 */
public class YoutubeDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String videoId = getIntent().getStringExtra("video_id");
        YouTubePlayerView playerView = new YouTubePlayerView(this);
        getLifecycle().addObserver(playerView);
        setContentView(playerView);
        // A missing or empty id leaves the player without a listener, so nothing loads.
        if (videoId != null && !videoId.isEmpty()) {
            playerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    // The start time of 0 seconds plays the video from the beginning.
                    youTubePlayer.loadVideo(videoId, 0);
                }
            });
        }
    }
}

/*
 * Plays one YouTube video, given by id, inside a YouTubePlayerView. onCreateView reads the id from
 * the arguments. onViewCreated registers a listener that loads and starts the video once the
 * player is ready. The ready player is kept so that onPause and onResume can pause and resume
 * playback.
 */
package com.zalvilix.purplle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalvilix.purplle.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public class YoutubeLivePlayerFragment extends Fragment {
    public String videoId;
    public YouTubePlayerView playerView;
    /**
     * Null until onReady runs, so pause and resume do nothing before then. It stays null when no
     * video id was given.
     */
    public YouTubePlayer playerController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.youtube_player_fragment, container, false);
        if (getArguments() != null){
            // Read here, before onViewCreated, which needs it to decide whether to register the
            // listener.
            videoId = getArguments().getString(getString(R.string.video_id));
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerController != null){
            playerController.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerController != null){
            playerController.play();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        playerView = view.findViewById(R.id.youtube_player_view);

        if (videoId != null && !videoId.isEmpty()){
            // Register the listener on the view's underlying web player
            playerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    // Loads from position 0, so each new ready event starts the video from the
                    // beginning.
                    youTubePlayer.loadVideo(videoId, 0);
                    youTubePlayer.play();
                    playerController = youTubePlayer;
                }
            });
        }
    }
}

package app.ui;

import android.view.View;

import androidx.media3.common.Player;

import app.playback.VideoPlayerHelper;
import app.playback.VideoPlayerManager;

/**
 * Toggles gallery video playback. A click pauses a playing video; otherwise it starts the video
 * the first time or resumes it.
 */
public final class PlayToggleClickListener implements View.OnClickListener {
    public final ProductGalleryAdapter.GalleryViewHolder holder;

    public PlayToggleClickListener(ProductGalleryAdapter.GalleryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerHelper.isPlaying();
        ProductGalleryAdapter.GalleryViewHolder holder = this.holder;
        ProductGalleryAdapter adapter = holder.getParentAdapter();
        // Clicks do nothing while the adapter has video disabled.
        if (adapter.isVideoEnabled()) {
            if (VideoPlayerHelper.isPlaying()) {
                // pausedByUser is set before the pause attempt, even if the player turns out not
                // ready, null or not pausable.
                holder.setAutoPlayed(true);
                VideoPlayerManager.Companion companion = VideoPlayerManager.Companion;
                if (companion.getInstance().hasPlayer()) {
                    VideoPlayerManager manager = companion.getInstance();
                    Player player = manager.player;
                    if (player != null) {
                        // Only pauses while play is requested and playback has not ended.
                        // The manager records the user's pause together with it.
                        if (player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED) {
                            manager.setPausedByUser(true);
                            player.pause();
                            return;
                        }
                        player.getPlayWhenReady();
                        player.getPlaybackState();
                        return;
                    }
                }
            } else {
                // A click before playback started makes sure the shared player exists (bind has
                // loaded the holder's video into it) before playing. Later clicks only resume.
                if (!holder.getStarted()) {
                    VideoPlayerHelper.PlayerAccess.initPlayer(adapter.getContext());
                    VideoPlayerHelper.resume();
                    holder.setStarted(true);
                } else {
                    holder.setPendingAction("play");
                    VideoPlayerHelper.resume();
                }
                holder.setAutoPlayed(false);
            }
        }
    }
}

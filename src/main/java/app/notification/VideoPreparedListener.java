/*
 * Starts playback when a TextureVideoView's player becomes prepared, but only if the view is
 * active, its surface is available and a data source is set. Otherwise the prepared event is
 * ignored.
 */
package app.notification;

import android.media.MediaPlayer;

import com.zalvilix.purplle.helper.TextureVideoView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final TextureVideoView videoView;

    public VideoPreparedListener(TextureVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        TextureVideoView videoView = this.videoView;
        if (videoView.isActive && videoView.isViewAvailable && videoView.isDataSourceSet) {
            videoView.isActive = true;
            if (videoView.isViewAvailable) {
                TextureVideoView.State state = videoView.state;
                // A view already in PLAY is left alone. PAUSE resumes from the current position,
                // END and STOP rewind to 0 before starting, and any other state starts from
                // wherever the player stands.
                if (state != TextureVideoView.State.PLAY) {
                    if (state == TextureVideoView.State.PAUSE) {
                        videoView.state = TextureVideoView.State.PLAY;
                        videoView.mediaPlayer.start();
                    } else if (state == TextureVideoView.State.END || state == TextureVideoView.State.STOP) {
                        // Playback finished or stopped: restart from the beginning
                        videoView.state = TextureVideoView.State.PLAY;
                        videoView.mediaPlayer.seekTo(0);
                        videoView.mediaPlayer.start();
                    } else {
                        videoView.state = TextureVideoView.State.PLAY;
                        videoView.mediaPlayer.start();
                    }
                }
            }
        }

    }
}

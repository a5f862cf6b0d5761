/*
 * Marks a TextureVideoView as ended when its player finishes, so that VideoPreparedListener
 * rewinds to position 0 instead of resuming.
 */
package app.notification;

import android.media.MediaPlayer;

import com.zalvilix.purplle.helper.TextureVideoView;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final TextureVideoView videoView;

    public VideoCompletionListener(TextureVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        this.videoView.state = TextureVideoView.State.END;
    }
}

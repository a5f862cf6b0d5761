/*
 * Runnable that points a TextureVideoView's media player at the given path. An IOException is
 * printed and swallowed, so the player keeps the state it had before the call.
 */
package app.notification;

import com.zalvilix.purplle.helper.TextureVideoView;

import java.io.IOException;

public final class VideoDataSourceTask implements Runnable {
    public final TextureVideoView videoView;
    public final String path;

    public VideoDataSourceTask(TextureVideoView videoView, String path) {
        this.videoView = videoView;
        this.path = path;
    }

    @Override
    public final void run() {
        TextureVideoView videoView = this.videoView;
        String path = this.path;

        try {
            // Only IOException is caught here; other exceptions from setDataSource propagate out
            // of run.
            videoView.mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Plays a looping video from videoUrl into a TextureView, shows loadingIndicator while the video
 * buffers, and follows the owner's lifecycle. When the texture surface becomes available, a new
 * MediaPlayer is prepared asynchronously. onPrepared then fits the view to the video's aspect
 * ratio and starts playback unless the owner is paused. The prepared and paused flags coordinate
 * these callbacks: a resume starts only a prepared player, and a finished preparation starts only
 * an unpaused one.
 */
package zenvavex.ui;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;

public final class VideoPlaybackController implements
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        TextureView.SurfaceTextureListener,
        LifecycleEventObserver,
        MediaPlayer.OnInfoListener {
    @Nullable
    public String videoUrl;
    @Nullable
    public TextureView textureView;
    @Nullable
    public ProgressBar loadingIndicator;
    @Nullable
    public MediaPlayer mediaPlayer;
    /**
     * prepared is true only from onPrepared until the next player is created, so ON_RESUME never
     * starts a player that is still preparing. paused is set on pause or stop, so a preparation
     * that finishes in the background does not start playback.
     */
    private boolean prepared;
    private boolean paused;

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (loadingIndicator == null) {
            return false;
        }
        // Buffering start shows the indicator, while buffering end and info code 3 hide it.
        // Handled codes return true and all others return false, as does any call made while
        // loadingIndicator is null.
        switch (what) {
            case 3:
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                loadingIndicator.setVisibility(View.GONE);
                return true;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                loadingIndicator.setVisibility(View.VISIBLE);
                return true;
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {}

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        if (videoUrl == null || surface == null || videoUrl == null) {
            return;
        }
        // A player left over from an earlier surface is released before a new one is made.
        // prepared is reset so that lifecycle events cannot start the new player too early.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        prepared = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setSurface(new Surface(surface));
        try {
            // Preparation is asynchronous, so onPrepared runs later. Any exception from setting
            // the source or preparing is printed, and the player stays unprepared.
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setLooping(true);
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // Resizing and starting happen only when the view, the player and the indicator are all
        // present. With no indicator, prepared is still set, so the next ON_RESUME starts
        // playback.
        if (textureView != null && mediaPlayer != null && loadingIndicator != null) {
            if (textureView != null && mediaPlayer != null) {
                // Fit the TextureView to the video's aspect ratio

                int viewWidth = textureView.getWidth();
                int viewHeight = textureView.getHeight();
                float videoWidth =  (float) mediaPlayer.getVideoWidth();
                float videoHeight = (float) mediaPlayer.getVideoHeight();
                float videoRatio = videoWidth / videoHeight;
                ViewGroup.LayoutParams lp = textureView.getLayoutParams();

                // The axis that needs less scaling fills the view, and the other axis is derived
                // from the video ratio. For a 1080x600 view and a 1280x720 video, 1080/1280 = 0.84
                // exceeds 600/720 = 0.83, so the height stays 600 and the width becomes 600 × 1.78
                // = 1066. For a 1080x1920 view and a 1920x1080 video, the width stays 1080 and the
                // height becomes 607.
                if ( (float)viewWidth / videoWidth >  (float)viewHeight / videoHeight) {
                    lp.width = (int) ( (float)viewHeight * videoRatio);
                    lp.height = viewHeight;
                } else {
                    lp.width = viewWidth;
                    lp.height = (int) ((float)viewWidth / videoRatio);
                }
                textureView.setLayoutParams(lp);
            }
            if (!paused) {
                mediaPlayer.start();
            }
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (mediaPlayer == null) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            paused = false;
            if (prepared) {
                mediaPlayer.start();
            }
        } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_STOP) {
            paused = true;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Stop and release are attempted separately, so a failing stop still lets release run.
            // Exceptions from either are swallowed, and textureView is cleared only after release
            // succeeds.
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
            }
            try {
                mediaPlayer.release();
                textureView = null;
            } catch (Exception e) {
            }
        }
    }
}

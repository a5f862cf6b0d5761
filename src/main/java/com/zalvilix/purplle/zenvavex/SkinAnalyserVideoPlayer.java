/*
 * Plays a looping video from videoPath on a TextureView and keeps a ProgressBar in step with
 * buffering. It works once set as the view's surface listener and as a lifecycle observer, with
 * its public fields filled in. When the surface becomes available, a new MediaPlayer is built,
 * bound to a Surface over it and prepared asynchronously. onPrepared resizes the view to the
 * video's aspect ratio, starts playback and hides the bar. onInfo shows or hides the bar, and
 * lifecycle events resume, pause or release the player; destroying the surface frees the player
 * and its Surface.
 */
package com.zalvilix.purplle.zenvavex;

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

public class SkinAnalyserVideoPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer
        .OnCompletionListener, TextureView.SurfaceTextureListener, MediaPlayer.OnInfoListener,
        LifecycleEventObserver {

    @Nullable
    public TextureView     textureView;
    @Nullable
    public ProgressBar     progressBar;
    @Nullable
    public MediaPlayer     mediaPlayer;
    @Nullable
    public String          videoPath;
    @Nullable
    private Surface        videoSurface;

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // All three fields must be set; otherwise the prepared player is not started and the bar
        // stays as it was.
        if (textureView != null && this.mediaPlayer != null && progressBar != null) {
            // resize the TextureView to the video's aspect ratio, then play the video
            setVideoTextureViewSize(textureView, this.mediaPlayer);
            this.mediaPlayer.start();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fits the video's aspect ratio inside the view's current size by editing its layout params in
     * place.
     */
    private void setVideoTextureViewSize(TextureView textureView, MediaPlayer mediaPlayer) {
        if (textureView != null && mediaPlayer != null) {
            int viewWidth, viewHeight;
            viewWidth = textureView.getWidth();
            viewHeight = textureView.getHeight();
            float videoWidth = (float) mediaPlayer.getVideoWidth();
            float videoHeight = (float) mediaPlayer.getVideoHeight();
            float videoRatio = videoWidth / videoHeight;
            float widthRatio = viewWidth / videoWidth;
            float heightRatio = viewHeight / videoHeight;
            ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();

            // Example: a 1920x1080 view with a 640x480 video gives widthRatio 3 and heightRatio
            // 2.25, so the width becomes 1080 * 1.333 = 1440 and the height stays 1080.
            if (widthRatio > heightRatio) {
                // pillar box
                layoutParams.width = (int) (viewHeight * videoRatio);
                layoutParams.height = viewHeight;

            } else {
                // letter box
                layoutParams.width = viewWidth;
                // Example: a 1080x1920 view with a 1920x1080 video gives widthRatio 0.5625 and
                // heightRatio 1, so the width stays 1080 and the height becomes 1080 / 1.778 ≈
                // 607.
                layoutParams.height = (int) (viewWidth / videoRatio);
            }
            textureView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        // Nothing happens without a path, and a path set later is only used the next time the
        // surface becomes available.
        if (videoPath != null) {
            if (surface != null && videoPath!= null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                videoSurface = new Surface(surface);
                mediaPlayer.setSurface(videoSurface);
                try {
                    mediaPlayer.setDataSource(videoPath);
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(SkinAnalyserVideoPlayer.this);
                    mediaPlayer.setOnInfoListener(SkinAnalyserVideoPlayer.this);
                    // Looping keeps the video repeating until the surface or the lifecycle ends
                    // playback.
                    mediaPlayer.setLooping(true);
                } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                    // On any setup failure the half-built player is released and cleared and the
                    // bar is hidden, so later lifecycle events find mediaPlayer null and return
                    // early.
                    e.printStackTrace();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {}

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself, while the Surface
        // wrapper made in onSurfaceTextureAvailable is released here.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Returns true only for the three codes it acts on, and false when there is no bar, so
        // other info events stay unhandled.
        if (progressBar != null) {
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                    progressBar.setVisibility(View.GONE);
                    return true;
                }

                case MediaPlayer.MEDIA_INFO_BUFFERING_START: {
                    progressBar.setVisibility(View.VISIBLE);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Events that arrive before a player exists, or after a failed setup, are ignored.
        if (mediaPlayer == null) return;

        if (event == Lifecycle.Event.ON_RESUME) {
            mediaPlayer.start();
        } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_STOP) {
            mediaPlayer.pause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // stop can throw IllegalStateException in some player states, so it is caught to let
            // release still run. Clearing textureView afterwards makes any later onPrepared guard
            // fail.
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                // ignored
            }
            mediaPlayer.release();
            textureView = null;
        }
    }
}

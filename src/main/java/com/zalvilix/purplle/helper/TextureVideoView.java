/*
 * Plays video through a MediaPlayer onto this TextureView's SurfaceTexture. Every constructor runs
 * init, which outside edit mode creates the player, selects center crop and registers the view as
 * its own surface listener. Each setDataSource overload resets the player and loads a source.
 * prepareVideo installs a size listener that scales the texture with a matrix, then starts
 * asynchronous preparation. The player gets a Surface when the texture becomes available, and is
 * released and set to null when the texture is destroyed; every other method depends on that
 * shared field.
 */
package com.zalvilix.purplle.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.zalvilix.purplle.fragment.VideoPreparedListener;

import java.io.IOException;

import listeners.VideoCompletionListener;

import tasks.VideoDataSourceTask;

public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * getDuration and setLooping dereference this directly. Each setDataSource overload calls
     * resetPlayer first, which recreates the player if it was nulled.
     */
    public MediaPlayer mediaPlayer;
    public ScaleType scaleType;
    public int state;
    public boolean isPrepared;
    public boolean isCompleted;
    public boolean dataSourceSet;
    public boolean surfaceAvailable;
    public PlaybackListener listener;
    public boolean listenSurface = true;

    /**
     * Only init() reads this, and init() runs from the constructors while the value is still
     * true, so the view registers as its own surface listener. Setting it later changes nothing.
     */
    public void setSurfaceTextureListener(boolean val) {
        listenSurface = val;
    }

    public float videoWidth, videoHeight;

    public TextureVideoView(Context context) {
        super(context);
        init();
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * An existing player is kept and reset. The flags are cleared, and state goes back to 1.
     */
    public final void resetPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        isPrepared = false;
        isCompleted = false;
        state = 1;
    }

    public final void init() {
        // In the layout editor no player is made and the view does not listen for its surface, so
        // mediaPlayer stays null there.
        if (!isInEditMode()) {
            resetPlayer();
            setScaleType(ScaleType.CENTER_CROP);
            if (listenSurface) {
                setSurfaceTextureListener(this);
            }
        }
    }


    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }


    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Prepares straight after loading. Only IOException is caught: it is logged, prepareVideo is
     * skipped, and dataSourceSet keeps its earlier value because resetPlayer does not touch it.
     */
    public void setDataSource(AssetFileDescriptor afd) {
        resetPlayer();
        try {
            long startOffset = afd.getStartOffset();
            long length = afd.getLength();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), startOffset, length);
            dataSourceSet = true;
            prepareVideo();
        } catch (IOException illegalArgumentException) {
            Log.e("TextureVideoView", "Could not set data source", illegalArgumentException);

        }
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }


    /**
     * Needs a data source on the player; an IllegalStateException from prepareAsync, for example,
     * is logged instead of thrown.
     */
    public final void prepareVideo() {
        try {

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                    // Video pixel sizes are multiplied by screen density before being compared
                    // with the view; at density 2 a 640x360 video counts as 1280x720.
                    DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
                    videoWidth = width * metrics.density;
                    videoHeight = height * metrics.density;
                    float viewWidth = getWidth();
                    float viewHeight = getHeight();
                    float scaleX = 1.0f;
                    float scaleY = 1.0f;
                    // Worked case, a 1080x1920 view with that 1280x720 video: the first two
                    // branches fail and viewWidth is not larger, but viewHeight is. So scaleX =
                    // (1920/720)/(1080/1280) = 2.667/0.844 ≈ 3.16, and scaleY stays 1.
                    if (videoWidth > viewWidth && videoHeight > viewHeight) {
                        scaleX = videoWidth / viewWidth;
                        scaleY = videoHeight / viewHeight;
                    } else if (videoWidth < viewWidth && videoHeight < viewHeight) {
                        scaleY = viewWidth / videoWidth;
                        scaleX = viewHeight / videoHeight;
                    } else if (viewWidth > videoWidth) {
                        scaleY = (viewWidth / videoWidth) / (viewHeight / videoHeight);
                    } else if (viewHeight > videoHeight) {
                        scaleX = (viewHeight / videoHeight) / (viewWidth / videoWidth);
                    }
                    // Calculate pivot points, in our case crop from center
                    int pivotPointX;
                    int pivotPointY;
                    // The pivot is the point that stays fixed while scaling: TOP keeps the
                    // top-left corner, BOTTOM keeps the bottom-right corner, and CENTER_CROP or
                    // any other value keeps the centre.
                    switch (scaleType) {
                        case TOP:
                            pivotPointX = 0;
                            pivotPointY = 0;
                            break;
                        case BOTTOM:
                            pivotPointX = (int) (viewWidth);
                            pivotPointY = (int) (viewHeight);
                            break;
                        case CENTER_CROP:
                        default:
                            pivotPointX = (int) (viewWidth / 2.0f);
                            pivotPointY = (int) (viewHeight / 2.0f);
                            break;
                    }
                    Matrix matrix = new Matrix();
                    matrix.setScale(scaleX, scaleY, pivotPointX, pivotPointY);
                    setTransform(matrix);
                }
            });


            mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));

        } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
            Log.e("TextureVideoView", "Could not prepare video", e);
        }
    }


    /**
     * Unlike the other two overloads, this one does not call prepareVideo. It also asks the player
     * for a partial wake lock during playback, which needs the WAKE_LOCK permission.
     */
    public void setDataSource(Context context, Uri uri) {
        resetPlayer();
        try {
            mediaPlayer.setDataSource(context, uri);
            dataSourceSet = true;
            mediaPlayer.setWakeMode(context.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        } catch (IOException illegalArgumentException) {
            Log.e("TextureVideoView", "Could not set data source", illegalArgumentException);

        }
    }

    public void setDataSource(String url) {
        resetPlayer();
        ((Activity) getContext()).runOnUiThread(new VideoDataSourceTask(this, url));
        dataSourceSet = true;
        prepareVideo();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // The size arguments are ignored; a new Surface wraps the texture each time, and
        // mediaPlayer must be non-null here.
        Surface surface = new Surface(surfaceTexture);
        mediaPlayer.setSurface(surface);
        surfaceAvailable = true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    /**
     * Stops and frees the player, leaving mediaPlayer null until resetPlayer runs. Returning false
     * tells TextureView not to release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    public enum ScaleType {
        CENTER_CROP,
        TOP,
        BOTTOM
    }

    public interface PlaybackListener {
        void onPrepared();

        void onCompletion();
    }
}

/*
 * Static notifications for preload completion and preload errors; both bodies are empty, so
 * neither call reaches the listener.
 */
package androidx.media3.exoplayer.source.preload;

import androidx.media3.common.MediaItem;

public final class PreloadManagerEvents {
    public static void notifyPreloadCompleted(PreloadManagerListener listener, MediaItem mediaItem) {
    }

    public static void notifyPreloadError(PreloadManagerListener listener, PreloadException exception) {
    }
}

/*
 * Static hooks that take a PreCacheHelper listener, a MediaItem and the event details for cache
 * errors, cache progress, download errors and current-item changes. Each body is empty, so a call
 * does nothing and the listener is not invoked.
 */
package androidx.media3.exoplayer.source.preload;

import androidx.media3.common.MediaItem;

import java.io.IOException;

public final class PreCacheListenerEvents {
    public static void notifyCacheError(PreCacheHelper.Listener listener, MediaItem mediaItem, IOException iOException) {
    }

    public static void notifyCacheProgress(PreCacheHelper.Listener listener, MediaItem mediaItem, long j, long j2, float f) {
    }

    public static void notifyDownloadError(PreCacheHelper.Listener listener, MediaItem mediaItem, IOException iOException) {
    }

    public static void notifyCurrentChanged(PreCacheHelper.Listener listener, MediaItem mediaItem, MediaItem mediaItem2) {
    }
}

/*
 * Accepts a preload control and a preload media source; the body is empty, so a call has no
 * effect.
 */
package androidx.media3.exoplayer.source.preload;

public final class PreloadControlHelper {
    public static void applyPreloadControl(PreloadMediaSource.PreloadControl preloadControl, PreloadMediaSource preloadMediaSource) {
    }
}

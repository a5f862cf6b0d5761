/*
 * Maps time to itself: it ignores the audio processor and returns the given time unchanged.
 */
package androidx.media3.common.audio;

public final class TimeUtil {
    public static long unchangedTime(AudioProcessor audioProcessor, long j) {
        return j;
    }
}

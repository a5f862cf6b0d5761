/*
 * A TrackSelector.Factory that builds a new DefaultTrackSelector for each Context it is given. It
 * also holds a static helper that shifts a value by one offset, scales it, then adds another.
 */
package androidx.media3.exoplayer.source.preload;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;

public final class TrackSelectorFactory implements TrackSelector.Factory {
    /**
     * Example: the arguments (5, 2, 3, 1) give (5 - 2) * 3 + 1 = 10.
     */
    public static double scaleAndOffset(double d, double d2, double d3, double d4) {
        return ((d - d2) * d3) + d4;
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelector.Factory
    public TrackSelector createTrackSelector(Context context) {
        return new DefaultTrackSelector(context);
    }
}

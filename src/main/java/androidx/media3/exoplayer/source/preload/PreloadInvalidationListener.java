/*
 * A track selector invalidation listener. It forwards renderer capability changes to a0_2.a with
 * itself and the renderer, and forwards selection invalidation to DefaultPreloadManager.g. It also
 * holds two unrelated static helpers: one sums three ints with c0.d of the first, and the other
 * raises a SQLite error.
 */
package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.trackselection.a0_2;
import androidx.sqlite.SQLite;

import com.google.android.gms.internal.firebase_auth_api.c0;

import kotlin.KotlinNothingValueException;

public final class PreloadInvalidationListener implements TrackSelector.InvalidationListener {
    /**
     * Example: if c0.d(i) returns 5, the arguments (i, 1, 2, 3) give 5 + 1 + 2 + 3 = 11. Int
     * addition wraps silently on overflow.
     */
    public static int sumWithIndex(int i, int i2, int i3, int i4) {
        return c0.d(i) + i2 + i3 + i4;
    }

    public static KotlinNothingValueException throwSqliteError(int i, String str) {
        // A new KotlinNothingValueException is returned only if throwSQLiteException comes back
        // without throwing.
        SQLite.throwSQLiteException(i, str);
        return new KotlinNothingValueException();
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelector.InvalidationListener
    public void onRendererCapabilitiesChanged(Renderer renderer) {
        a0_2.a(this, renderer);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelector.InvalidationListener
    public void onTrackSelectionsInvalidated() {
        DefaultPreloadManager.g();
    }
}

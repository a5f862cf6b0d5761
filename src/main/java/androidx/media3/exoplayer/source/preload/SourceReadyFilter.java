/*
 * A Predicate over DefaultPreloadManager.PreloadStatus values that delegates the test to
 * SourcePreloadControl.c; input of any other type fails the cast.
 */
package androidx.media3.exoplayer.source.preload;

import base.Predicate;

public final class SourceReadyFilter implements Predicate {
    @Override // base.Predicate
    public final boolean apply(Object obj) {
        return DefaultPreloadManager.SourcePreloadControl.c((DefaultPreloadManager.PreloadStatus) obj);
    }
}

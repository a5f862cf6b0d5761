/*
 * Resolves a Uri to itself: it ignores the resolver and returns the given Uri unchanged.
 */
package androidx.media3.datasource;

import android.net.Uri;

public final class ResolverUriHelper {
    public static Uri resolveUnchanged(ResolvingDataSource.Resolver resolver, Uri uri) {
        return uri;
    }
}

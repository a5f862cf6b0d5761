/*
 * Adds a Range header carrying the given string to an android.net.http UrlRequest builder.
 */
package androidx.media3.datasource;

import android.net.http.UrlRequest;

public final class UrlRequestHeaders {
    public static void addRangeHeader(UrlRequest.Builder builder, String str) {
        builder.addHeader("Range", str);
    }
}

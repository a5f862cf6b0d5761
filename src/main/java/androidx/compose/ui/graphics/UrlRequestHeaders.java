/*
 * Adds one header name and value to an HTTP request being built with the platform networking API.
 */
package androidx.compose.ui.graphics;

import android.net.http.UrlRequest;

public final class UrlRequestHeaders {
    public static void addRequestHeader(UrlRequest.Builder builder, String name, String value) {
        builder.addHeader(name, value);
    }
}

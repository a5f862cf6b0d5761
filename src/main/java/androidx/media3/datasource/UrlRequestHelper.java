/*
 * Holds two builder tweaks. One sets setDirectExecutorAllowed to true on a UrlRequest builder and
 * returns that builder so calls can be chained. The other sets an AudioTrack builder's Context.
 */
package androidx.media3.datasource;

import android.content.Context;
import android.media.AudioTrack;
import android.net.http.UrlRequest;

public final class UrlRequestHelper {
    public static UrlRequest.Builder enableDirectExecutor(UrlRequest.Builder builder) {
        return builder.setDirectExecutorAllowed(true);
    }


    public static void setBuilderContext(AudioTrack.Builder builder, Context c) {
        builder.setContext(c);
    }

}

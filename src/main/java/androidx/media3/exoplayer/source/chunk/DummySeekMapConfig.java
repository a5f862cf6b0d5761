/*
 * Sets the exposeDummySeekMap parameter to true on the given MediaParser instance.
 */
package androidx.media3.exoplayer.source.chunk;

import android.media.MediaParser;

public final class DummySeekMapConfig {
    public static void exposeDummySeekMap(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.exposeDummySeekMap", true);
    }
}

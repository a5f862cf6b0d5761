/*
 * Sets the Matroska disableCuesSeeking parameter to true on the given MediaParser instance.
 */
package androidx.media3.exoplayer.source.chunk;

import android.media.MediaParser;

public final class MatroskaCuesConfig {
    public static void disableCuesSeeking(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.matroska.disableCuesSeeking", true);
    }
}

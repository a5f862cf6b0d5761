/*
 * Sets MediaParser's parameter for overriding in-band caption declarations to true on the given
 * parser.
 */
package androidx.media3.exoplayer.source.chunk;

import android.media.MediaParser;

public final class CaptionConfig {
    public static void overrideInBandCaptions(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", true);
    }
}

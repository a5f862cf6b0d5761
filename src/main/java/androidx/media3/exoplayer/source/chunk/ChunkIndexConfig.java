/*
 * Sets MediaParser's exposeChunkIndexAsMediaFormat parameter to true, so the chunk index is
 * reported as a media format.
 */
package androidx.media3.exoplayer.source.chunk;

import android.media.MediaParser;

public final class ChunkIndexConfig {
    public static void exposeChunkIndexAsFormat(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaParser.exposeChunkIndexAsMediaFormat", true);
    }
}

/*
 * Starts a PathBuilder with one horizontal segment, and acts as an ID3 frame predicate that defers
 * to Mp3Extractor.b.
 */
package androidx.media3.extractor.mp3;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

public final class b_2 implements Id3Decoder.FramePredicate {
    public static PathBuilder a(float x, float y, float dx) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        // The line is relative to the start point, so a(1, 2, 5) ends the segment at (6, 2).
        pathBuilder.horizontalLineToRelative(dx);
        return pathBuilder;
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // The arguments go to Mp3Extractor.b in the order received, so this predicate answers for
        // each frame exactly as that method does.
        return Mp3Extractor.b(majorVersion, id0, id1, id2, id3);
    }
}

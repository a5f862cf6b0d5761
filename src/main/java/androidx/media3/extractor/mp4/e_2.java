/*
 * A Mapper that casts each input to Track and returns Mp4Extractor.a of it. A non-Track input
 * throws a ClassCastException.
 */
package androidx.media3.extractor.mp4;

import functions.Mapper;

public final class e_2 implements Mapper {
    @Override // functions.Mapper
    public final Object apply(Object obj) {
        return Mp4Extractor.a((Track) obj);
    }
}

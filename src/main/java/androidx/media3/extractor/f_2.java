/*
 * Holds shared default bodies for ExtractorsFactory implementations. The option setters return the
 * given factory without storing their argument. The two-argument create drops the Uri and the map
 * and calls the factory's own no-argument create.
 */
package androidx.media3.extractor;

import android.net.Uri;

import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class f_2 {
    public static Extractor[] a(ExtractorsFactory extractorsFactory, Uri uri, Map map) {
        // The call dispatches virtually, so the result comes from each factory's own override of
        // createExtractors().
        return extractorsFactory.createExtractors();
    }

    public static ExtractorsFactory b(ExtractorsFactory extractorsFactory, int i) {
        return extractorsFactory;
    }

    @Deprecated
    public static ExtractorsFactory c(ExtractorsFactory extractorsFactory, boolean z) {
        return extractorsFactory;
    }

    public static ExtractorsFactory d(ExtractorsFactory extractorsFactory, SubtitleParser.Factory factory) {
        return extractorsFactory;
    }

    public static Extractor[] e() {
        // A new zero-length array is built on each call, so no two callers share one instance.
        return new Extractor[0];
    }
}

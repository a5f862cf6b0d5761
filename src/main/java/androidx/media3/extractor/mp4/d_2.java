/*
 * Extractor factory that stores one Object at construction and, on each createExtractors() call,
 * casts it to SubtitleParser.Factory and passes it to Mp4Extractor.b. The option setters go
 * through androidx.media3.extractor.f_2 and return this same instance. The class also implements
 * s, and no member of s appears here.
 */
package androidx.media3.extractor.mp4;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.android.material.internal.s;

import java.util.Map;

public final class d_2 implements ExtractorsFactory, s {
    /**
     * Declared as Object, but the only read of this field treats it as a SubtitleParser.Factory.
     */
    public final Object a;

    public d_2(Object obj) {
        this.a = obj;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory
    experimentalSetCodecsToParseWithinGopSampleDependencies(int codecsToParseWithinGopSampleDependencies) {
        return androidx.media3.extractor.f_2.b(this,
                codecsToParseWithinGopSampleDependencies);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        return androidx.media3.extractor.f_2.c(this, enabled);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory setSubtitleParserFactory(
            SubtitleParser.Factory subtitleParserFactory) {
        return androidx.media3.extractor.f_2.d(this, subtitleParserFactory);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return androidx.media3.extractor.f_2.a(this, uri, map);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // The cast runs here and not in the constructor. An object of another type therefore
        // throws a ClassCastException only when extractors are requested, and null passes the
        // cast.
        return Mp4Extractor.b((SubtitleParser.Factory) this.a);
    }
}

/*
 * Extractor factory that keeps the SubtitleParser.Factory given at construction and passes it to
 * FragmentedMp4Extractor.a each time extractors are requested. The option setters, including
 * setSubtitleParserFactory, go through androidx.media3.extractor.f_2 and return this instance
 * without changing the stored factory.
 */
package androidx.media3.extractor.mp4;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class c_2 implements ExtractorsFactory {
    /**
     * Set once in the constructor and read on every createExtractors() call. A later
     * setSubtitleParserFactory call does not replace it.
     */
    public final SubtitleParser.Factory a;

    public c_2(SubtitleParser.Factory factory) {
        this.a = factory;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory
    experimentalSetCodecsToParseWithinGopSampleDependencies(
            int codecsToParseWithinGopSampleDependencies) {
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
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return androidx.media3.extractor.f_2.a(this, uri, map);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Each call passes the same stored factory, so a null given to the constructor reaches
        // FragmentedMp4Extractor.a as null.
        return FragmentedMp4Extractor.a(this.a);
    }
}

/*
 * Extractor factory whose only real work is in createExtractors(), which returns Mp3Extractor.a().
 * The option setters go through androidx.media3.extractor.f_2 and give back this instance with the
 * argument dropped.
 */
package androidx.media3.extractor.mp3;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.f_2;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class a_2 implements ExtractorsFactory {
    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory
    experimentalSetCodecsToParseWithinGopSampleDependencies(int codecsToParseWithinGopSampleDependencies) {
        return f_2.b(this, codecsToParseWithinGopSampleDependencies);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        return f_2.c(this, enabled);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        return f_2.d(this, subtitleParserFactory);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        // f_2.a discards the Uri and the header map and calls createExtractors() on this object,
        // so this overload matches the no-argument one.
        return f_2.a(this, uri, map);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return Mp3Extractor.a();
    }
}

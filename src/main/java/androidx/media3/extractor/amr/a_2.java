/*
 * Serves as an extractor factory whose create call hands off to AmrExtractor.a(). The setter
 * methods pass through androidx.media3.extractor.f_2, which returns this same factory and does not
 * use the argument. The class also holds a static lookup that turns the runtime class of a tag
 * value into an int code.
 */
package androidx.media3.extractor.amr;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.f_2;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class a_2 implements ExtractorsFactory {
    // Maps a tag value to its numeric type code.
    public static int a(Object value) {
        // The tests match exact wrapper types with no widening. A Double 1.5 fails the first three
        // tests and yields 4, while an Integer matches none of them.
        if (value instanceof String) {
            return 2;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Long) {
            return 3;
        }
        if (value instanceof Double) {
            return 4;
        }
        // A null value passes no instanceof test, so getClass() throws a NullPointerException here
        // instead of this AssertionError.
        throw new AssertionError("invalid tag type: ".concat(String.valueOf(value.getClass())));
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory
    experimentalSetCodecsToParseWithinGopSampleDependencies(int codecsToParseWithinGopSampleDependencies) {
        return f_2.b(this,
                codecsToParseWithinGopSampleDependencies);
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
        // f_2.a ignores the Uri and the header map and calls the no-argument createExtractors()
        // below, so both overloads give the same result.
        return f_2.a(this, uri, map);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return AmrExtractor.a();
    }
}

/*
 * Extractor factory whose createExtractors() returns OggExtractor.a(). Its setters go through
 * androidx.media3.extractor.f_2 and return this instance unchanged. The class also carries two
 * static helpers unrelated to extraction: one finishes a closed PathBuilder shape and returns its
 * nodes, and one appends three strings and an Integer to a StringBuilder.
 */
package androidx.media3.extractor.ogg;

import android.net.Uri;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.f_2;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.List;
import java.util.Map;

public final class a_2 implements ExtractorsFactory {
    public static List a(PathBuilder pathBuilder, float f, float f2, float f3,
                         float f4) {
        // Two absolute lines and a close form a triangle with the current point as the third
        // corner. From (0, 0), the points (4, 0) and (4, 3) close back to the origin.
        pathBuilder.lineTo(f, f2);
        pathBuilder.lineTo(f3, f4);
        pathBuilder.close();
        // Returns the builder's whole node list, including any nodes added before this call.
        return pathBuilder.getNodes();
    }

    public static void b(Integer num, String str, String str2, String str3,
                         StringBuilder sb) {
        // The appends do not follow parameter order: num is written third, so b(7, "a", "b", "c",
        // sb) adds "ab7c". A null num appends the text null.
        sb.append(str);
        sb.append(str2);
        sb.append(num);
        sb.append(str3);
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
        return f_2.a(this, uri, map);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return OggExtractor.a();
    }
}

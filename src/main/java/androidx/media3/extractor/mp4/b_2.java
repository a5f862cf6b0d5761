/*
 * Extractor factory whose createExtractors() returns FragmentedMp4Extractor.b(). Its setters go
 * through androidx.media3.extractor.f_2, which returns this instance unchanged. A static helper,
 * unrelated to extraction, ends the current subpath of a PathBuilder and starts a new one with a
 * single horizontal stroke.
 */
package androidx.media3.extractor.mp4;

import android.net.Uri;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class b_2 implements ExtractorsFactory {
    public static void a(PathBuilder pathBuilder, float x, float y,
                         float horizontalMove) {
        // Closing first ends the subpath the builder already holds. Without it, the following
        // moveTo would leave that earlier shape open.
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
        // Example: a move to (2, 3) with a horizontalMove of 4 draws a stroke ending at (6, 3).
        pathBuilder.horizontalLineToRelative(horizontalMove);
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
    public final ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        return androidx.media3.extractor.f_2.d(this, subtitleParserFactory);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return androidx.media3.extractor.f_2.a(this, uri, map);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // No setter stores anything on this factory, so this result cannot be changed through
        // them.
        return FragmentedMp4Extractor.b();
    }
}

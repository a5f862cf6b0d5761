/*
 * Another factory class with no fields: create wraps any OutputOptions in a new OutputStorageImpl,
 * the no-argument createExtractors returns the array from PsExtractor.a(), and the other
 * ExtractorsFactory methods pass this instance to helpers in f_2. A static helper finishes a
 * vector path with two absolute lines and a close, then returns the nodes.
 */
package androidx.camera.video;

import android.net.Uri;

import androidx.camera.video.internal.OutputStorage;
import androidx.camera.video.internal.OutputStorageImpl;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.f_2;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.PsExtractor;

import java.util.List;
import java.util.Map;

public final class k_2 implements OutputStorage.Factory, ExtractorsFactory {
    @Override // androidx.camera.video.internal.OutputStorage.Factory
    public OutputStorage create(OutputOptions outputOptions) {
        // Each call yields a fresh storage object; none is reused between outputs.
        return new OutputStorageImpl(outputOptions);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        return PsExtractor.a();
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int i) {
        // Setters do not change this object; the returned factory comes from f_2.
        return f_2.b(this, i);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        return f_2.c(this, z);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return f_2.d(this, factory);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return f_2.a(this, uri, map);
    }

    /**
     * Example: with the pen at (2,2) after moveTo, a(pb, 8, 6) draws to (8,2), then (8,6), then
     * closes back to (2,2), making a right triangle; the returned nodes include any added to the
     * builder before this call.
     */
    public static List a(PathBuilder pathBuilder, float f, float f2) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }
}

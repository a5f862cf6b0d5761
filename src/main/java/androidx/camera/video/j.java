/*
 * Acts as two independent factories in one class with no fields. As an EncoderFactory it builds an
 * EncoderImpl from the executor, config and int it is given. As a media3 ExtractorsFactory, its
 * no-argument createExtractors returns the array from AdtsExtractor.a(), while the other overload
 * and the three setters pass this instance to helpers in f_2. A static helper starts a vector path
 * with one move and three relative lines.
 */
package androidx.camera.video;

import android.net.Uri;

import androidx.camera.video.internal.encoder.Encoder;
import androidx.camera.video.internal.encoder.EncoderConfig;
import androidx.camera.video.internal.encoder.EncoderFactory;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.camera.video.internal.encoder.InvalidConfigException;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.f_2;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.AdtsExtractor;

import java.util.Map;
import java.util.concurrent.Executor;

public final class j implements EncoderFactory, ExtractorsFactory {
    @Override // androidx.camera.video.internal.encoder.EncoderFactory
    public Encoder createEncoder(Executor executor, EncoderConfig encoderConfig, int i) throws InvalidConfigException {
        // A new encoder is built on every call and nothing is cached; a rejected config reaches
        // the caller as InvalidConfigException.
        return new EncoderImpl(executor, encoderConfig, i);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        return AdtsExtractor.a();
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int i) {
        // With no fields to change, each setter returns whatever f_2 yields for this factory
        // instead of altering it.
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
     * For example, a(2, 3, 4, 5, -4) moves to (2,3), then draws to (6,3), (6,8) and (2,8); the
     * path is left open for the caller to extend or close.
     */
    public static PathBuilder a(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineToRelative(f4);
        pathBuilder.horizontalLineToRelative(f5);
        return pathBuilder;
    }
}

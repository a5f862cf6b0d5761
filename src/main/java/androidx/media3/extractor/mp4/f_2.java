/*
 * Combines three unrelated roles in one class. A static helper starts a PathBuilder with one
 * straight segment. A component factory builds a ServiceController from a dependency container. An
 * extractor factory's createExtractors() returns Mp4Extractor.c(), and its setters pass through
 * androidx.media3.extractor.f_2, returning this factory unchanged.
 */
package androidx.media3.extractor.mp4;

import android.content.Context;
import android.net.Uri;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

import app.AppInstance;

import components.ComponentContainer;
import components.ComponentFactory;

import java.util.Map;

import publishing.Publisher;

import services.ServiceController;
import services.ServiceListener;

public final class f_2 implements ExtractorsFactory, ComponentFactory {
    public static PathBuilder b(float moveX, float moveY, float lineX, float lineY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(moveX, moveY);
        // lineTo takes absolute coordinates, so b(0, 0, 3, 4) gives one segment of length 5
        // starting at the origin.
        pathBuilder.lineTo(lineX, lineY);
        return pathBuilder;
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

    @Override // components.ComponentFactory
    public final Object create(ComponentContainer container) {
        // Pulls four dependencies from the container in constructor order: the Context, the key of
        // the AppInstance, every registered ServiceListener as one collection, and a provider for
        // Publisher rather than a Publisher itself.
        return new ServiceController(container.get(Context.class), container.get(AppInstance.class).getKey(),
                container.getAll(ServiceListener.class), container.getProvider(Publisher.class));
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
        return Mp4Extractor.c();
    }
}

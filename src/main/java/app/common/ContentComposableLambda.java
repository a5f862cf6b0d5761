/*
 * Wraps a call to a provider's renderContent as a two-argument function of a Composer and an
 * Integer. The stored change flags travel with it and are passed on each time it runs.
 */
package app.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentComposableLambda implements Function2 {
    public final RoutineWidgetProvider content;
    public final int changedFlags;

    public ContentComposableLambda(RoutineWidgetProvider content, int changedFlags) {
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The Integer argument is unboxed and then ignored. The stored flags are passed on
        // instead, with their lowest bit set; Compose reads that bit as a request to run the body
        // rather than skip it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        content.renderContent(composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

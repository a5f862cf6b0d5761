/*
 * Stores a modifier, an ImageGridWidgetView, a color value, a callback and two masks, and on
 * invoke redraws ImageGridLoadingWidget with them through the given Composer. Only changed is
 * altered before the call; defaults goes through as captured.
 */
package app.loading;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.ImageGridWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageGridWidgetLambda implements Function2 {
    public final Function1 callback;
    public final int changed;
    public final long color;
    public final Modifier modifier;
    /**
     * Passed as the last argument of ImageGridLoadingWidget without any change.
     */
    public final int defaults;
    public final ImageGridWidgetView imageGridWidgetView;

    public ImageGridWidgetLambda(Modifier modifier, ImageGridWidgetView imageGridWidgetView, long color, Function1 callback, int changed, int defaults) {
        this.modifier = modifier;
        this.imageGridWidgetView = imageGridWidgetView;
        this.color = color;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // A stored changed of 8 becomes 9 here; defaults gets no such bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ImageGridLoadingWidgetKt.ImageGridLoadingWidget(this.modifier, this.imageGridWidgetView, this.color, this.callback, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}

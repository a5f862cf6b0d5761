/*
 * Restart block that redraws the cover image widget. It calls RenderCoverImageWidget with the
 * captured modifier, the widget and the four slot lambdas for header, content, footer and empty
 * state, plus a forced flag word.
 */
package app.home2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.WidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WidgetListLambda implements Function2 {
    public final Modifier modifier;
    public final WidgetView widget;
    public final Function2 header;
    public final Function2 content;
    public final Function2 footer;
    public final Function2 emptyState;
    public final int changedFlags;

    public WidgetListLambda(Modifier modifier, WidgetView widget, Function2 header, Function2 content, Function2 footer, Function2 emptyState, int changedFlags) {
        this.modifier = modifier;
        this.widget = widget;
        this.header = header;
        this.content = content;
        this.footer = footer;
        this.emptyState = emptyState;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        ((Number) changed).intValue();
        // The low bit marks the rerun as forced, and the changed argument passed to invoke is
        // ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The four slots all have the raw Function2 type, so only this call keeps header, content,
        // footer and empty state in their proper places.
        CoverWidgetRendererKt.RenderCoverImageWidget(this.modifier, this.widget, this.header, this.content, this.footer, this.emptyState, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Stores the arguments of one ThumbnailSliderContent call and replays it when invoked with a
 * Composer. The arguments are a modifier, a thumbnail model, header and body composable slots, and
 * change flags. The replay uses the saved flags with bit 0 set, not the incoming change argument,
 * so the values captured at creation decide how the restarted call behaves.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.ThumbnailWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThumbnailWidgetContent implements Function2 {
    public final Modifier modifier;
    public final ThumbnailWidgetView widget;
    public final Function2 header;
    public final Function2 body;
    /**
     * Change bits from the original call, combined with bit 0 on every replay.
     */
    public final int flags;

    public ThumbnailWidgetContent(Modifier modifier, ThumbnailWidgetView widget, Function2 header, Function2 body, int flags) {
        this.modifier = modifier;
        this.widget = widget;
        this.header = header;
        this.body = body;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Modifier modifier = this.modifier;
        ThumbnailWidgetView thumbnailWidgetView = this.widget;
        Function2 headerContent = this.header;
        Function2 bodyContent = this.body;
        // updateChangedFlags rewrites the saved bits after bit 0 marks the call as forced, and the
        // result goes to ThumbnailSliderContent.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ThumbnailSliderWidgetKt.ThumbnailSliderContent(modifier, thumbnailWidgetView, headerContent, bodyContent, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}

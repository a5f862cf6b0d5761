/*
 * Stores the arguments of one ThumbnailSliderWidget call and replays it when invoked with a
 * Composer. The arguments are a modifier, a thumbnail model, content and footer composable slots,
 * and change flags. It differs from the slider content holder only in the function it calls, so
 * the two are not interchangeable even though their fields match.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.ThumbnailWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThumbnailWidgetRenderer implements Function2 {
    public final Modifier modifier;
    public final ThumbnailWidgetView widget;
    public final Function2 contentSlot;
    public final Function2 footerSlot;
    /**
     * Change bits captured at creation, reused with bit 0 set each time the call is restarted.
     */
    public final int flags;

    public ThumbnailWidgetRenderer(Modifier modifier, ThumbnailWidgetView widget, Function2 contentSlot, Function2 footerSlot, int flags) {
        this.modifier = modifier;
        this.widget = widget;
        this.contentSlot = contentSlot;
        this.footerSlot = footerSlot;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Modifier widgetModifier = this.modifier;
        ThumbnailWidgetView thumbnailWidgetView = this.widget;
        Function2 content = this.contentSlot;
        Function2 footer = this.footerSlot;
        // Bit 0 forces the restarted call, and updateChangedFlags adjusts the other bits before
        // ThumbnailSliderWidget runs.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ThumbnailSliderWidgetKt.ThumbnailSliderWidget(widgetModifier, thumbnailWidgetView, content, footer, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Stores every argument of one SingleItemWidget call and replays it when invoked with a Composer.
 * The arguments are a modifier, the widget model, a click callback, header, footer and extra
 * composable slots, an item list and two flag words. Only the first flag word is changed on
 * replay, and the restarted call receives the saved values rather than the incoming change
 * argument.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.SingleItemWidgetView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SingleItemWidgetContent implements Function2 {
    public final Modifier modifier;
    public final SingleItemWidgetView widget;
    public final Function1 onClick;
    /**
     * header, footer and extra are composable slots that SingleItemWidget receives as they were
     * given.
     */
    public final Function2 header;
    public final List items;
    public final Function2 footer;
    public final Function2 extra;
    /**
     * Change bits from the original call. Each replay sets bit 0 on them and passes them through
     * updateChangedFlags.
     */
    public final int flags;
    /**
     * A second flag word, passed to SingleItemWidget as it was stored, without bit 0 or
     * updateChangedFlags.
     */
    public final int extraFlags;

    public SingleItemWidgetContent(Modifier modifier, SingleItemWidgetView widget, Function1 onClick, Function2 header, List items, Function2 footer, Function2 extra, int flags, int extraFlags) {
        this.modifier = modifier;
        this.widget = widget;
        this.onClick = onClick;
        this.header = header;
        this.items = items;
        this.footer = footer;
        this.extra = extra;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Modifier modifier = this.modifier;
        SingleItemWidgetView singleItemWidgetView = this.widget;
        Function1 clickAction = this.onClick;
        Function2 headerContent = this.header;
        List itemList = this.items;
        Function2 footerContent = this.footer;
        Function2 extraContent = this.extra;
        // Only the first flag word is rewritten here; the order of the two words must match
        // SingleItemWidget's last two parameters.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SingleItemWidgetKt.SingleItemWidget(modifier, singleItemWidgetView, clickAction, headerContent, itemList, footerContent, extraContent, composer, updatedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}

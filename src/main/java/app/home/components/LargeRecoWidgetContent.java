/*
 * Stores the modifier, widget model, two callbacks and change flags of one LargeRecoWidget call,
 * and repeats that call when invoked with a Composer. The restarted call receives the saved flags,
 * not the incoming change argument, so what was captured at creation decides how it recomposes.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.LargeRecoWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LargeRecoWidgetContent implements Function2 {
    public final Modifier modifier;
    public final LargeRecoWidgetView widget;
    public final Function1 onClick;
    public final Function1 onSelect;
    /**
     * Change bits captured when the widget was first composed. They are combined with bit 0 on
     * every replay.
     */
    public final int flags;

    public LargeRecoWidgetContent(Modifier modifier, LargeRecoWidgetView widget, Function1 onClick, Function1 onSelect, int flags) {
        this.modifier = modifier;
        this.widget = widget;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Modifier modifier = this.modifier;
        LargeRecoWidgetView largeRecoWidgetView = this.widget;
        Function1 clickAction = this.onClick;
        Function1 selectAction = this.onSelect;
        // Bit 0 forces the restarted call to run, and updateChangedFlags adjusts the remaining
        // saved bits before they reach LargeRecoWidget.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        LargeRecoWidgetKt.LargeRecoWidget(modifier, largeRecoWidgetView, clickAction, selectAction, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Stores the arguments of one SmallRecoWidget call and repeats that call when invoked with a
 * Composer. The arguments are a modifier, a highlight flag, the widget model, click and long-click
 * callbacks, and change flags. The restarted call receives these saved values, with bit 0 set on
 * the flags, rather than the incoming change argument.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.SmallRecoWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SmallRecoWidgetContent implements Function2 {
    public final Modifier modifier;
    /**
     * Passed unchanged as SmallRecoWidget's second argument, so flipping it needs a new instance,
     * since the field is final.
     */
    public final boolean highlighted;
    public final SmallRecoWidgetView widget;
    public final Function1 onClick;
    public final Function1 onLongClick;
    /**
     * Change bits captured at the original call, reused on every replay.
     */
    public final int flags;

    public SmallRecoWidgetContent(Modifier modifier, boolean highlighted, SmallRecoWidgetView widget, Function1 onClick, Function1 onLongClick, int flags) {
        this.modifier = modifier;
        this.highlighted = highlighted;
        this.widget = widget;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Modifier modifier = this.modifier;
        boolean isHighlighted = this.highlighted;
        SmallRecoWidgetView smallRecoWidgetView = this.widget;
        Function1 clickAction = this.onClick;
        Function1 longClickAction = this.onLongClick;
        // Bit 0 forces the replay to run, and updateChangedFlags adjusts the saved bits before
        // SmallRecoWidget sees them.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SmallRecoWidgetKt.SmallRecoWidget(modifier, isHighlighted, smallRecoWidgetView, clickAction, longClickAction, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}

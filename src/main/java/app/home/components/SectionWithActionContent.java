/*
 * Captures the seven arguments of one SectionWithAction call, plus the change flags, and repeats
 * the call in that order when invoked with a Composer. The arguments are a modifier, an item, its
 * position, two item callbacks, a dismiss callback and the item list. The second invoke argument
 * is ignored.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.model.RecoItemUi;

public final class SectionWithActionContent implements Function2 {
    public final Modifier modifier;
    public final RecoItemUi item;
    /**
     * Forwarded unchanged; this class does not compare it with items.
     */
    public final int position;
    public final Function1 firstAction;
    public final Function0 onDismiss;
    public final List items;
    public final Function1 secondAction;
    public final int changed;

    public SectionWithActionContent(Modifier modifier, RecoItemUi item, int position, Function1 firstAction, Function0 onDismiss, List items, Function1 secondAction, int changed) {
        this.modifier = modifier;
        this.item = item;
        this.position = position;
        this.firstAction = firstAction;
        this.onDismiss = onDismiss;
        this.items = items;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // OR-ing 1 sets the force bit on the stored flags before updateChangedFlags adapts them;
        // for example, 10 becomes 11.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        SectionWithActionKt.SectionWithAction(modifier, item, position, firstAction, onDismiss, items, secondAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

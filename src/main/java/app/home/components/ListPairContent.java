/*
 * Captures one ListPair call (the modifier, item list, two slot lambdas and an index) and replays
 * it with the Composer passed to invoke. The second invoke argument is ignored.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListPairContent implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final Function2 firstSlot;
    public final Function2 secondSlot;
    /**
     * Passed through as it is; nothing here checks it against the size of items.
     */
    public final int index;
    public final int changed;

    public ListPairContent(Modifier modifier, List items, Function2 firstSlot, Function2 secondSlot, int index, int changed) {
        this.modifier = modifier;
        this.items = items;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.index = index;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The force bit is added to the stored flags before updateChangedFlags; for example, 8
        // becomes 9.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ListPairKt.ListPair(modifier, items, firstSlot, secondSlot, index, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

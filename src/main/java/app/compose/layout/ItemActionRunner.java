/*
 * Runs a captured two-argument action with a routine item and its boxed index. It is typed as a
 * raw Function0, so invoke returns Object rather than Unit.
 */
package app.compose.layout;

import app.model.RoutineItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemActionRunner implements Function0 {
    public final Function2 action;
    public final RoutineItemUi item;
    public final int index;

    public ItemActionRunner(Function2 action, RoutineItemUi item, int index) {
        this.action = action;
        this.item = item;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The index is boxed before the call, because the raw Function2 takes Object arguments.
        Integer boxedIndex = this.index;
        this.action.invoke(this.item, boxedIndex);
        return Unit.INSTANCE;
    }
}

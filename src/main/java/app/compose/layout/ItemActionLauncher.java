/*
 * Click handler that calls a two-argument action with a captured routine item and its index boxed
 * as an Integer. It returns Unit after the action completes.
 */
package app.compose.layout;

import app.model.RoutineItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemActionLauncher implements Function0<Unit> {
    public final Function2 action;
    public final RoutineItemUi item;
    public final int index;

    public ItemActionLauncher(Function2 action, RoutineItemUi item, int index) {
        this.action = action;
        this.item = item;
        this.index = index;
    }

    @Override
    public final Unit invoke() {
        // Auto-boxing is needed because the raw Function2 takes Object arguments.
        Integer boxedIndex = this.index;
        this.action.invoke(this.item, boxedIndex);
        return Unit.INSTANCE;
    }
}

/*
 * Calls the stored no-argument action and returns Unit, whatever the action itself returns.
 */
package app.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitActionInvoker implements Function0 {
    public final Function0 action;

    public UnitActionInvoker(Function0 action) {
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}

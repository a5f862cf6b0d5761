/*
 * Wraps a no-argument action so that calling this object runs it once and returns Unit, dropping
 * whatever the action returned.
 */
package app.returnorder.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeActionLambda implements Function0 {
    public final Function0 action;

    public InvokeActionLambda(Function0 action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}

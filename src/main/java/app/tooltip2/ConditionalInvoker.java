/*
 * Wraps a no-argument action so that invoke runs it only when the condition captured at
 * construction is true. invoke returns Unit either way.
 */
package app.tooltip2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvoker implements Function0 {
    public final boolean condition;
    public final Function0 action;

    public ConditionalInvoker(boolean condition, Function0 action) {
        this.condition = condition;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        if (this.condition) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}

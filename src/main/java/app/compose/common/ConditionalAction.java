/*
 * Runs the wrapped action only when the condition captured at construction was true; otherwise
 * invoke does nothing, and it returns Unit either way.
 */
package app.compose.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final boolean $condition;
    public final Function0<Unit> $action;

    public ConditionalAction(boolean condition, Function0<Unit> action) {
        this.$condition = condition;
        this.$action = action;
    }

    @Override
    public final Object invoke() {
        if (this.$condition) {
            this.$action.invoke();
        }
        return Unit.INSTANCE;
    }
}

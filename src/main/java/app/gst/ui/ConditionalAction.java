/*
 * Wraps an action as a Kotlin Function0 that runs it only if the condition fixed at construction
 * is true, and otherwise does nothing. Either way it returns Unit.
 */
package app.gst.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0<Unit> {
    public final Function0<Unit> action;
    public final boolean condition;

    public ConditionalAction(boolean condition, Function0 action) {
        this.condition = condition;
        this.action = action;
    }

    @Override
    public Unit invoke() {
        runIfEnabled();
        return Unit.INSTANCE;
    }

    public final void runIfEnabled() {
        if (this.condition) {
            this.action.invoke();
        }
    }
}

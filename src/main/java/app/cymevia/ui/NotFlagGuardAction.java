/*
 * Calls the wrapped action only if the captured flag is false.
 */
package app.cymevia.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotFlagGuardAction implements Function0 {
    public final boolean flag;
    public final Function0 action;

    public NotFlagGuardAction(boolean flag, Function0 action) {
        this.flag = flag;
        this.action = action;
    }

    @Override
    public Object invoke() {
        // Flag true makes invoke a no-op that still returns Unit.
        if (!this.flag) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}

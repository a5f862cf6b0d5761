/*
 * Runs the wrapped action only when enabled was false at construction time.
 */
package app.cymevia.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DisabledGuardAction implements Function0 {
    public final boolean enabled;
    public final Function0 action;

    public DisabledGuardAction(boolean enabled, Function0 action) {
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public Object invoke() {
        // With enabled true the call does nothing; enabled false forwards to action.
        if (!this.enabled) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}

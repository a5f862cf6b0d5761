/*
 * Runs the wrapped action only when both captured flags are false.
 */
package app.cymevia.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NeitherFlagGuardAction implements Function0 {
    public final boolean flagA;
    public final boolean flagB;
    public final Function0 action;

    public NeitherFlagGuardAction(boolean flagA, boolean flagB, Function0 action) {
        this.flagA = flagA;
        this.flagB = flagB;
        this.action = action;
    }

    @Override
    public Object invoke() {
        // Either flag being true blocks the action; for example (false, false) runs it, while
        // (true, false) or (false, true) do nothing.
        if (!this.flagA && !this.flagB) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}

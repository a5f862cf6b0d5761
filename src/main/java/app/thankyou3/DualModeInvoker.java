/*
 * Zero-argument callback that runs the wrapped action and returns Unit, whatever mode value it was
 * built with.
 */
package app.thankyou3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DualModeInvoker implements Function0 {
    /**
     * Mode 0 selects the first branch and any other value selects the default one. The constructor
     * takes the action first and the mode second.
     */
    public final int mode;
    public final Function0 $action;

    public DualModeInvoker(Function0 function0, int i) {
        this.mode = i;
        this.$action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both modes forward to the wrapped action
        switch (this.mode) {
            case 0:
                this.$action.invoke();
                return Unit.INSTANCE;
            default:
                this.$action.invoke();
                return Unit.INSTANCE;
        }
    }
}

/*
 * Runs two no-argument callbacks in a fixed order, the tooltip dismissal first and then the
 * pin-code check, and returns Unit.
 */
package app.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PairedAction implements Function0 {
    public final Function0 $checkPinCode;
    public final Function0 $onDismissTooltip;

    /**
     * The first constructor argument is the dismissal and the second is the check, regardless of
     * field declaration order.
     */
    public PairedAction(Function0 function0, Function0 function02) {
        this.$onDismissTooltip = function0;
        this.$checkPinCode = function02;
    }

    @Override
    public final Object invoke() {
        this.$onDismissTooltip.invoke();
        this.$checkPinCode.invoke();
        return Unit.INSTANCE;
    }
}

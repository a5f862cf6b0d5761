/*
 * Sends the opposite of a captured boolean to a toggle callback when invoked.
 */
package bankdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleCallback implements Function0 {
    public final boolean $current;
    public final Function1 $onToggle;

    public ToggleCallback(Function1 function1, boolean z) {
        this.$onToggle = function1;
        this.$current = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The value is fixed at construction: captured false always sends true, however often this
        // is invoked.
        this.$onToggle.invoke(Boolean.valueOf(!this.$current));
        return Unit.INSTANCE;
    }
}

/*
 * A no-argument callback that does nothing and returns Unit, usable wherever a Function0 is
 * expected.
 */
package return_order.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
